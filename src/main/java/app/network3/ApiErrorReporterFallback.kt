/*
 * Error reporter wired into DefaultHttpConfig. It passes the server code to LoginErrorHandler,
 * then sends a sampled API-code-error stat event filled with the server message and code.
 */
package app.network3

import app.network.ServerError
import app.service.ErrorReporter
import app.stats.events.SampledHttpReportEvent
import com.fenmero.global.stat.HttpReportStatEvent

/**
 * API错误报告器（默认配置）
 * 统一处理和报告API错误
 */
class ApiErrorReporterFallback : ErrorReporter {
    
    override fun report(serverError: ServerError) {
        LoginErrorHandler.handleLoginError(serverError.serverCode)
        
        SampledHttpReportEvent(HttpReportStatEvent.Action.API_CODE_ERROR).apply {
            errorKey.set(serverError.msg)
            codeKey.set(serverError.serverCode)
            report()
        }
    }
}
