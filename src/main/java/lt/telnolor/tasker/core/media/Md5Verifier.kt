/*
 * Checks a file against an expected MD5 string, comparing case-insensitively and caching computed
 * sums in memory. A cache hit returns at once; on a miss the digest is computed on ioScheduler,
 * stored on success and delivered on uiScheduler.
 */
package lt.telnolor.tasker.core.media

import io.reactivex.Scheduler
import io.reactivex.Single
import lt.telnolor.tasker.core.utils.AppUtils
import lt.telnolor.tasker.core.utils.logging.DelegatingLogger
import java.io.File

class Md5Verifier(private val logger: DelegatingLogger,
                  private val ioScheduler: Scheduler,
                  private val uiScheduler: Scheduler)  {
    private val tag by lazy { Md5Verifier::class.java.simpleName }

    // Calculated md5 sums keyed by absolute file path, modification time and length
    private val md5Cache: MutableMap<String, String> = HashMap()

    fun verifyMd5(md5: String, file: File): Single<Boolean> {
        return getMd5(file)
                .map { md5.equals(it, ignoreCase = true) }
    }

    private fun getMd5(file: File?): Single<String> {
        if (file == null) {
            return Single.just<String>(null)
        }
        val absolutePath = file.absolutePath
        // Modification time and length are part of the key, so a file rewritten at the same path,
        // e.g. with a new size, misses the cache.
        val cacheKey = "$absolutePath|${file.lastModified()}|${file.length()}"
        if (md5Cache.containsKey(cacheKey)) {
            logger.debug(tag, "md5 cache hit for $absolutePath")
            return Single.just(md5Cache[cacheKey])
        }
        logger.debug(tag, "md5 cache miss for $absolutePath")
        // Deferring keeps hashing out of assembly time so it actually runs on ioScheduler after
        // subscription.
        return Single.defer { calculateMd5(file) }
                .doOnSuccess { md5 -> md5Cache[cacheKey] = md5 }
                .subscribeOn(ioScheduler)
                .observeOn(uiScheduler)
    }

    private fun calculateMd5(file: File): Single<String> {
        return Single.just(AppUtils.md5Of(file)!!)
    }

}
