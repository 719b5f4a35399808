/*
 * Runs one of two jobs on a thread chosen by the caller, selected by what. For 1, it turns a JSON
 * request string into a JsRequest and checks the web view's current and original URLs against
 * HostListMatcher. It then finds the handler registered for the method name, reads that handler's
 * request data class from the generic argument of its first interface, converts the payload to
 * that class and calls the handler. Every outcome is answered through one Responder, either as an
 * error or from the handler. For 0, it renders a jsoup document's HTML into the fragment's reader
 * web view through ReaderJsBridge, but only while the fragment is still attached, and then marks
 * isImgQueryed.
 */
package com.quadevik.livenews.feed.offline.detail

import android.util.Log
import com.fenmero.framework.frame.storage.mmkv.ReaderSource as SDKStorage
import com.fenmero.framework.frame.utils.JsonUtils
import com.google.gson.reflect.TypeToken
import com.quadevik.livenews.base.reader.ReaderRenderer as ReaderJsBridge
import com.quadevik.livenews.feed.detail.ReadMode
import com.quadevik.livenews.webview.jsbridge.data.JSResponse
import webview.bridge.JsBridge
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import app.jsbridge.JSRequest as JsRequest
import support.HostListMatcher
import org.json.JSONObject
import org.jsoup.nodes.Document

/**
 * Dispatches on what, and the types of tag and obj must match that branch; a wrong pairing throws
 * ClassCastException from the casts below. Built with the JS bridge's (1) and the offline reader's (0) branches.
 */
class OfflineDetailTask(val what: Int, val tag: Any?, val obj: Any?) :
    Runnable {
    override fun run() {
        when (what) {
            1 -> {
                val target = tag as JsBridge

                val param =
                    obj as String?
                val jsRequest = if (param.isNullOrEmpty()) {
                    // A null or empty string becomes a request with type 0 and an empty method, so
                    // it ends as CLIENT_DENIED or UNKNOWN_REQUEST_TYPE.
                    JsRequest("", 0, "", null)
                } else {
                    try {
                        // Malformed JSON is caught below and treated like an empty string.
                        val dataJson = JSONObject(param)
                        val type = dataJson.optInt("type", 0)
                        val methodName = dataJson.optString("method", "")
                        val callbackId = dataJson.optString("callback_id", "")
                        // Only an object under data is kept; a string or array there gives null,
                        // as does a missing key. For example,
                        // {"type":1,"method":"share","callback_id":"7","data":{"a":1}} gives
                        // method share, callback 7 and data {"a":1}.
                        val data = dataJson.optJSONObject("data")?.toString()
                        JsRequest(methodName, type, callbackId, data)
                    } catch (e: Exception) {
                        JsRequest("", 0, "", null)
                    }
                }
                // The responder is built before any check so that even a denial is answered with
                // this callback id and method name.
                val responder = target.Responder(jsRequest.callbackId, jsRequest.methodName)
                val webView = target.webView

                val currentUrl = webView.url ?: ""
                val originalUrl = webView.originalUrl ?: ""
                // 页面不在拦截名单中，且至少一个地址在允许名单中
                val denied =
                    !(!HostListMatcher.instance.isBlocked(currentUrl) && !HostListMatcher.instance.isBlocked(
                        originalUrl
                    ) && (HostListMatcher.instance.isAllowed(currentUrl) || HostListMatcher.instance.isAllowed(
                        originalUrl
                    )))
                // A blocked original URL denies the call even when the current URL is allowed.
                if (denied) {
                    // 权限不足
                    responder.sendError(JSResponse.JSError.CLIENT_DENIED)
                } else if (jsRequest.type == 1) {
                    val methodName = jsRequest.methodName
                    // 检测methodName合法性
                    if (methodName.isEmpty()) {
                        responder.sendError(JSResponse.JSError.REQUEST_METHOD_NAME_NULL)
                    } else {
                        val methodHandler = target.handlers[methodName]
                        if (methodHandler == null) {
                            responder.sendError(JSResponse.JSError.CLIENT_NO_REGISTER_HANDLE_METHOD)
                        } else {
                            // 当前handler的请求数据类
                            // genericInterfaces[0]为带泛型参数的处理器接口
                            // 需要通过ParameterizedType接口获取泛型参数的Class类实例
                            val genericInterfaces: Type =
                                methodHandler.javaClass.genericInterfaces[0]
                            // Only the first directly declared interface is inspected; if it is
                            // not parameterized, dataType stays null.
                            val dataType: Type? =
                                (genericInterfaces as? ParameterizedType)?.actualTypeArguments?.get(
                                    0
                                )

                            // rawType reduces a generic argument to its class, so a List<Foo>
                            // argument yields List. dataClass is null only when no type argument
                            // was found.
                            val dataClass: Class<*>? =
                                dataType?.let { TypeToken.get(it).rawType } as? Class<*>
                            if (dataClass == null) {
                                responder.sendError(JSResponse.JSError.CLIENT_HANDLE_REQUEST_DATA_TYPE_ERROR)
                            } else if (dataClass == Any::class.java) {
                                // Handlers typed on Any get a fresh Any and never see the payload.
                                methodHandler.handle(Any(), responder)
                            } else {
                                // Void handlers get null, which the check below lets through.
                                val data: Any? = if (dataClass == Void::class.java) {
                                    null
                                } else {
                                    // Missing or empty data leaves data null, so any non-Void
                                    // handler then gets a parse error.
                                    jsRequest.data.takeIf { !it.isNullOrEmpty() }?.let {
                                        if (dataClass == String::class.java) {
                                            // String handlers receive the data object's raw JSON
                                            // text.
                                            it
                                        } else {
                                            try {
                                                // A failed conversion is logged and yields null,
                                                // which turns into a parse error below.
                                                JsonUtils.getInstance().fromJson(dataClass, it)
                                            } catch (e: Exception) {
                                                Log.e("tag_gson", "froJsonErrorNull, e:$e")
                                                null
                                            }
                                        }
                                    }
                                }
                                // 解析的数据非法
                                if (data == null && dataClass != Void::class.java) {
                                    responder.sendError(JSResponse.JSError.CLIENT_HANDLE_REQUEST_DATA_PARSE_ERROR)
                                } else {
                                    methodHandler.handle(data, responder)
                                }
                            }
                        }
                    }
                } else {
                    // 无效请求
                    responder.sendError(JSResponse.JSError.UNKNOWN_REQUEST_TYPE)
                }
            }

            0 -> {
                val fragment = tag as OfflineNewsDetailFragment
                // Returns before rendering when the fragment is not added or is detached, so
                // isImgQueryed is left unchanged.
                if (!fragment.isAdded || fragment.isDetached) return
                val document = obj as Document
                // The storage is filled before it is handed to the renderer.
                val storage = SDKStorage().apply {
                    // The document's HTML is the reader's content.
                    data = document.html()
                }
                ReaderJsBridge(
                    fragment.readerWebView,
                    storage,
                    // No image viewer opens from a kept news.
                    null,
                ).render(
                    ReadMode.NORMAL_MODE.mode,
                    ""
                )
                // Set only after render has been called on a live fragment.
                fragment.isImgQueryed = true
            }

            // 2 and any other value (a
            // pending-provider set and an event delivery) repeat the component library's internals.
            else -> {}
        }
    }
}
