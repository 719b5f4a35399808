package com.fenmero.ads.admob

import app.settings2.NetworkProvider

/**
 * The ad module's providers, one class for several kinds; kind 3 hands out the network provider,
 * made on first use.
 */
class AdmobFactory(private val kind: Int) : () -> Lazy<NetworkProvider> {
    override fun invoke(): Lazy<NetworkProvider> = lazy { NetworkProvider() }
}
