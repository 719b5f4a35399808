/*
 * Error reporter wired into RegionalHttpConfig. It hands the server code to LoginErrorHandler,
 * then sends a sampled API-code-error stat event that carries the server message and code.
 */
package app.network3

import app.network.ServerError
import app.service.ErrorReporter
import app.stats.events.SampledHttpReportEvent
import com.fenmero.global.stat.HttpReportStatEvent

/**
 * API错误报告器（区域配置）
 * 统一处理和报告API错误
 */
class ApiErrorReporterAlt : ErrorReporter {
    
    override fun report(serverError: ServerError) {
        LoginErrorHandler.handleLoginError(serverError.serverCode)
        
        SampledHttpReportEvent(HttpReportStatEvent.Action.API_CODE_ERROR).apply {
            errorKey.set(serverError.msg)
            codeKey.set(serverError.serverCode)
            report()
        }
    }
}
