/*
 * Carries a spam report to the server, and Gson writes its fields under the report_uid, rec_id and
 * report_text keys.
 */
package app.news.video

import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory
import com.google.gson.annotations.JsonAdapter as b_2
import com.google.gson.annotations.SerializedName as d_2

@b_2(ExtReflectiveTypeAdapterFactory::class)
data class ReportRequest(
    @d_2("report_uid") val uid: Long,
    @d_2("rec_id") val recId: String,
    @d_2("report_text") val reportText: String
) {
    // Hash and text follow the order recId, uid, reportText.
    override fun hashCode(): Int = (recId.hashCode() * 31 + uid.hashCode()) * 31 + reportText.hashCode()

    /**
     * Equals stays generated over the same three fields, so hashCode keeps agreeing with it.
     */
    override fun toString(): String = "ReportRequest(recId=$recId, uid=$uid, reportText=$reportText)"
}
