/*
 * Reports a server-side API error. The server code first goes to LoginErrorHandler, which acts
 * only on login codes. A sampled API-code-error stat event with the message and code is then sent.
 */
package app.network3

import app.network.ServerError
import app.service.ErrorReporter
import app.stats.events.SampledHttpReportEvent
import com.fenmero.global.stat.HttpReportStatEvent

/**
 * API错误报告器
 * 统一处理和报告API错误
 */
class ApiErrorReporter : ErrorReporter {
    
    override fun report(serverError: ServerError) {
        LoginErrorHandler.handleLoginError(serverError.serverCode)
        
        SampledHttpReportEvent(HttpReportStatEvent.Action.API_CODE_ERROR).apply {
            errorKey.set(serverError.msg)
            codeKey.set(serverError.serverCode)
            report()
        }
    }
}
