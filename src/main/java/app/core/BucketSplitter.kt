/*
 * Maps an identifier to an index in a percentage list. A digest of the identifier gives a bucket
 * from 0 to 99, and the method walks the running sum of the percentages to find the bucket's slot.
 */
package app.core

import StringCrypto.StringDecryptor
import java.security.MessageDigest

object BucketSplitter {

    /**
     * 根据稳定哈希与百分比配置，将同一用户稳定路由到某个桶。
     * percentages 之和必须为 100。
     * 返回 0..percentages.size-1 的索引。
     */
    fun split(identifier: String, percentages: List<Int>): Int {
        val sum = percentages.sum()
        require(sum == 100) { StringDecryptor.decrypt("","") }
        require(percentages.all { it >= 0 }) { StringDecryptor.decrypt("","") }

        // 1) 哈希（摘要全部字节按大端累加为 Int，溢出只保留低 32 位）
        val md = MessageDigest.getInstance(StringDecryptor.decrypt("",""))
        val digest = md.digest(identifier.toByteArray(Charsets.UTF_8))
        var hash = 0
        for (i in digest.indices) {
            // Each step shifts the total left by 8 bits and Int overflow drops the high bits, so
            // only the last four digest bytes shape the hash.
            hash = hash * 256 + (digest[i].toInt() and 0xff)
        }
        val bucket = kotlin.math.abs(hash) % 100

        // 2) 累加查找命中桶
        var cum = 0
        for (i in percentages.indices) {
            cum += percentages[i]
            // With [30, 50, 20] and bucket 45, the running sums are 30 and then 80, so the result
            // is index 1.
            if (bucket < cum) return i
        }
        return percentages.lastIndex // 理论不会到这里
    }
}
