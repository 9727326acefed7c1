package app.net.call.response

import android.util.Log
import java.io.IOException
import java.nio.charset.Charset
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import okhttp3.internal.readBomAsCharset

class InitDataCallback : Callback {
    override fun onFailure(call: Call, e: IOException) {
    }

    override fun onResponse(call: Call, response: Response) {
        // Only 2xx bodies are read; other codes are closed unread and, like failures, pass silently.
        if (response.isSuccessful) {
            val body = response.body!!
            val source = body.source()
            // use closes the source after reading.
            val string = source.use {
                // UTF-8 applies when Content-Type is absent or names no charset.
                var charset: Charset? = Charsets.UTF_8
                val contentType = body.contentType()
                if (contentType != null) {
                    charset = contentType.charset(Charsets.UTF_8)
                }
                // a byte order mark, if present, overrides the declared charset
                source.readString(source.readBomAsCharset(charset!!))
            }
            Log.d("Ou", "initData: " + string)
        } else {
            response.close()
        }
    }
}
