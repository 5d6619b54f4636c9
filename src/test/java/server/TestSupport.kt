package server

import StringCrypto.StringDecryptor
import com.evlaLin.mediation.sdk.EvlaLinSdkListener
import java.io.ByteArrayOutputStream
import java.lang.reflect.Proxy
import java.security.MessageDigest
import java.security.MessageDigestSpi
import java.security.Provider
import java.security.Security
import java.util.Collections
import org.junit.Assert.fail
import org.robolectric.shadows.ShadowLooper

/** Records the game's callbacks. */
class Rec {
    val calls: MutableList<Pair<String, List<Any?>>> = Collections.synchronizedList(mutableListOf())
    val listener = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(EvlaLinSdkListener::class.java)) { p, m, a ->
        when (m.name) {
            "hashCode" -> System.identityHashCode(p)
            "equals" -> p === a?.get(0)
            "toString" -> "Rec"
            else -> { calls += m.name to (a?.toList() ?: emptyList()); null }
        }
    } as EvlaLinSdkListener

    fun all(name: String) = synchronized(calls) { calls.filter { it.first == name }.map { it.second } }

    /** Runs the main looper until [name] was called [times] times; the first call's arguments. */
    fun await(name: String, times: Int = 1): List<Any?> {
        until(name) { all(name).size >= times }
        return all(name).first()
    }
}

/** Runs the main looper (and lets IO threads work) until [done]. */
fun until(what: String, done: () -> Boolean) {
    val end = System.currentTimeMillis() + 10_000
    while (System.currentTimeMillis() < end) {
        ShadowLooper.idleMainLooper()
        if (done()) return
        Thread.sleep(10)
    }
    fail("timed out waiting for $what")
}

/**
 * A digest under the empty algorithm name the hidden strings come to (any digest does; this one wraps
 * SHA-256), so code that hashes can run in tests. Keeps the text it last hashed.
 */
class AnyDigest : MessageDigestSpi() {
    private val buf = ByteArrayOutputStream()
    override fun engineUpdate(input: Byte) = buf.write(input.toInt())
    override fun engineUpdate(input: ByteArray, offset: Int, len: Int) = buf.write(input, offset, len)
    override fun engineReset() = buf.reset()
    override fun engineDigest(): ByteArray {
        last = buf.toString(Charsets.UTF_8)
        buf.reset()
        return MessageDigest.getInstance("SHA-256").digest(last.toByteArray())
    }

    companion object {
        @Volatile
        var last = ""
        private val provider = object : Provider("ServerTestDigest", "1", "test") {
            init { put("MessageDigest." + StringDecryptor.decrypt("", ""), AnyDigest::class.java.name) }
        }

        fun on() = Security.addProvider(provider)
        fun off() = Security.removeProvider(provider.name)
    }
}
