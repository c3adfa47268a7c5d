/*
 * Fetches a URL with a GET through the injected OkHttpClient and turns the reply's Content-Type
 * header into a FilePathUtils.FileType, discarding the body. download wraps the blocking call in a
 * Single, and ContentTypeMapper maps the successful response to a type.
 */
package com.caldabex.android.driver.network.api

import com.caldabex.android.driver.utils.FilePathUtils
import io.reactivex.Single
import io.reactivex.functions.Function
import java.text.ParseException
import javax.inject.Inject
import okhttp3.Call
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response

class DocumentDownloader @Inject constructor(private val okHttpClient: OkHttpClient) {

  private object ContentTypeMapper : Function<Response, FilePathUtils.FileType> {

    @Throws(ParseException::class)
    override fun apply(request: Response): FilePathUtils.FileType {
      val contentType = request.header("Content-Type")
      // This matches the whole header value exactly. A missing header, or one with parameters such
      // as a charset, ends in ParseException, which map delivers as onError.
      return when (contentType) {
        "application/pdf" -> FilePathUtils.FileType.PDF
        "image/jpg" -> FilePathUtils.FileType.JPEG
        "image/jpeg" -> FilePathUtils.FileType.JPEG
        "image/png" -> FilePathUtils.FileType.PNG
        else -> throw ParseException("Cannot parse Content-Type value \"$contentType\"", -1)
      }
    }
  }

  /***
   * download a document and return its file type
   */
  fun download(url: String) : Single<FilePathUtils.FileType> {
    return Single.create<Response> { subscriber ->
      val requestBuilder = Request.Builder()
      requestBuilder.url(url)
      requestBuilder.get()
      val okHttpRequest: Request = requestBuilder.build()
      val call: Call = okHttpClient.newCall(okHttpRequest)
      // This blocks the subscribing thread. An IOException thrown here is caught by Single.create
      // and delivered as onError.
      val response: Response = call.execute()
      // Only the status and headers are used, and both stay readable after the body is closed.
      response.close()
      // A non-2xx status never reaches the mapper.
      if (response.isSuccessful) {
        subscriber.onSuccess(response)
      } else {
        subscriber.onError(Throwable("Bad request !"))
      }
    }.map(ContentTypeMapper)
  }
}
