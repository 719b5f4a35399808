/*
 * Resolves host names through one of two paths, chosen on each lookup by
 * RemoteConfig.disableHttpDns. When the flag is false, only the HTTP DNS handler is asked. When it
 * is true, the system resolver goes first, and the handler is tried only after an
 * UnknownHostException. Failures are rethrown as UnknownHostException with the underlying error as
 * cause. One shared instance serves the three HTTP configs and NetworkManager.
 */
package app.network3

import app.remoteconfig.RemoteConfig
import network.ResponseHandler
import java.net.InetAddress
import java.net.UnknownHostException
import okhttp3.Dns

/**
 * 备用DNS解析器
 * 按远程配置选择：只用 HTTP DNS，或先用系统DNS、失败后降级到 HTTP DNS
 */
class FallbackDns : Dns {
    
    val systemDns by lazy {
        Dns.SYSTEM
    }
    
    /**
     * Fetched on first use. The `!!` makes that use throw NullPointerException if getInstance
     * returns null.
     */
    val fallbackDns: ResponseHandler by lazy {
        ResponseHandler.getInstance()!!
    }
    
    override fun lookup(hostname: String): List<InetAddress> {
        // The flag is read on every call, so a remote change applies from the next lookup.
        val disableHttpDns = RemoteConfig.disableHttpDns
        
        if (!disableHttpDns) {
            return try {
                fallbackDns.lookup(hostname).also {
                    it.toString()
                }
            } catch (e: UnknownHostException) {
                throw UnknownHostException("Finally failure for dns lookup of $hostname").apply {
                    initCause(e)
                }
            } catch (e: IllegalArgumentException) {
                throw UnknownHostException("Finally failure for dns lookup of $hostname").apply {
                    initCause(e)
                }
            }
        }
        
        return try {
            Dns.SYSTEM.lookup(hostname)
        } catch (originalEx: UnknownHostException) {
            try {
                fallbackDns.lookup(hostname)
            } catch (e: UnknownHostException) {
                throw UnknownHostException("Finally failure for dns lookup of $hostname").apply {
                    initCause(e)
                }
            }
        } catch (e: IllegalArgumentException) {
            throw UnknownHostException("Finally failure for dns lookup of $hostname").apply {
                initCause(e)
            }
        }
    }
    
    companion object {
        @JvmField
        val instance = FallbackDns()
    }
}
