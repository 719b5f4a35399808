/*
 * Holds one update-check response read from JSON. The @SerializedKey annotations map the
 * snake_case keys to the private fields, and the class-level @JsonAdapter hands parsing to
 * ExtReflectiveTypeAdapterFactory. Only four fields can be read from outside, through the getters;
 * the rest are used only by equality, hashing and the debug string. equals, hashCode and toString
 * each cover all twelve fields, so a new field must be added to all three to keep equal objects
 * hashing alike.
 */
package app.update2

import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory
import app.dispatch.HashCombiner
import app.dispatch.StringAppender
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName as SerializedKey

@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
class UpdateResult {
    @SerializedKey("inner_version_code")
    private var innerVersionCode = 0

    @SerializedKey("inner_version_name")
    private var innerVersionName: String? = null

    @SerializedKey("install_package_url")
    private var installPackageUrl: String? = null

    @SerializedKey("market_package_url")
    private var marketPackageUrl: String? = null

    @SerializedKey("package_signature")
    private var packageSignature: String? = null

    @SerializedKey("patch_package_url")
    private var patchPackageUrl: String? = null

    @SerializedKey("release_version_code")
    private var releaseVersionCode = 0

    @SerializedKey("release_version_name")
    private var releaseVersionName: String? = null

    @SerializedKey("update_channel")
    private var updateChannel = 0

    @SerializedKey("update_message")
    private var updateMessage: String? = null

    @SerializedKey("update_title")
    private var updateTitle: String? = null

    /**
     * The only nullable Int here. When it is null, equals still compares it, and hashCode adds 0
     * for it.
     */
    @SerializedKey("min_version_code")
    private var minVersionCode: Int? = null

    /**
     * Returns null when minVersionCode holds no value, so callers must handle that case apart from
     * a number.
     */
    fun getMinVersionCode(): Int? {
        return minVersionCode
    }

    fun getReleaseVersionCode(): Int {
        return releaseVersionCode
    }

    fun getUpdateMessage(): String? {
        return updateMessage
    }

    fun getUpdateTitle(): String? {
        return updateTitle
    }

    /**
     * Kotlin's != on the String? fields calls equals and treats two nulls as equal, so text
     * missing on both sides counts as a match.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is UpdateResult) return false
        if (innerVersionCode != other.innerVersionCode) return false
        if (innerVersionName != other.innerVersionName) return false
        if (installPackageUrl != other.installPackageUrl) return false
        if (marketPackageUrl != other.marketPackageUrl) return false
        if (packageSignature != other.packageSignature) return false
        if (patchPackageUrl != other.patchPackageUrl) return false
        if (releaseVersionCode != other.releaseVersionCode) return false
        if (releaseVersionName != other.releaseVersionName) return false
        if (updateChannel != other.updateChannel) return false
        if (updateMessage != other.updateMessage) return false
        if (updateTitle != other.updateTitle) return false
        if (minVersionCode != other.minVersionCode) return false
        return true
    }

    override fun hashCode(): Int {
        // The fields are folded in the same order that equals checks them, with 31 as the
        // multiplier at each step.
        var result = HashCombiner.combine(innerVersionCode * 31, 31, innerVersionName)
        result = HashCombiner.combine(result, 31, installPackageUrl)
        result = HashCombiner.combine(result, 31, marketPackageUrl)
        result = HashCombiner.combine(result, 31, packageSignature)
        result = HashCombiner.combine(result, 31, patchPackageUrl)
        // Int fields skip HashCombiner: the value is added and the sum is multiplied by 31. For
        // example, result 10 and releaseVersionCode 3 give (10 + 3) * 31 = 403.
        result = (result + releaseVersionCode) * 31
        result = HashCombiner.combine(result, 31, releaseVersionName)
        result = (result + updateChannel) * 31
        result = HashCombiner.combine(result, 31, updateMessage)
        result = HashCombiner.combine(result, 31, updateTitle)
        // The last term is added without another multiply, and a null minVersionCode adds 0.
        return result + (minVersionCode?.hashCode() ?: 0)
    }

    override fun toString(): String {
        val sb = HashCombiner.builderOf(innerVersionCode, "UpdateResult(innerVersionCode=", ", innerVersionName=", innerVersionName, ", installPackageUrl=")
        StringAppender.appendPairs(sb, installPackageUrl, ", marketPackageUrl=", marketPackageUrl, ", packageSignature=")
        StringAppender.appendPairs(sb, packageSignature, ", patchPackageUrl=", patchPackageUrl, ", releaseVersionCode=")
        // StringBuilder writes null String and Int? values as the text null, so missing fields
        // show as null rather than being left out.
        sb.append(releaseVersionCode).append(", releaseVersionName=").append(releaseVersionName).append(", updateChannel=").append(updateChannel).append(", updateMessage=").append(updateMessage).append(", updateTitle=").append(updateTitle).append(", minVersionCode=").append(minVersionCode).append(")")
        return sb.toString()
    }
}
