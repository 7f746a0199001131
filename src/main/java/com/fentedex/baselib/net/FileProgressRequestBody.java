/*
 * Wraps another RequestBody to report upload progress. The media type comes from the wrapped body,
 * and writeTo sends that body through a counting sink. After each chunk, the sink calls the
 * listener with the running byte total and the content length.
 */
package com.fentedex.baselib.net;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;

import com.fentedex.baselib.utils.FileUtils.ProgressListener;

/**
 * 自定义 RequestBody 用于监听写入参数的进度
 */
public class FileProgressRequestBody extends RequestBody {
    public final RequestBody requestBody;//代理

    public BufferedSink bufferedSink;

    public final ProgressListener progressListener;

    public FileProgressRequestBody(RequestBody requestBody, ProgressListener progressListener) {
        this.requestBody = requestBody;
        this.progressListener = progressListener;
    }

    @Override
    public MediaType contentType() {
        return requestBody.contentType();
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        // The counting sink is built and the body written only while bufferedSink is null; once it
        // is set, a later writeTo call on the same instance writes nothing.
        if (bufferedSink == null) {
            bufferedSink = Okio.buffer(new ForwardingSink(sink) {
                public long totalLength;
                public long bytesWritten;

                @Override
                public void write(Buffer source, long byteCount) throws IOException {
                    super.write(source, byteCount);
                    if (totalLength == 0) {  //获得contentLength的值，后续不再调用
                        totalLength = requestBody.contentLength();
                    }
                    bytesWritten += byteCount;
                    // For a 20000-byte body written in chunks of 8192, 8192 and 3616 bytes, the
                    // listener sees (8192, 20000), (16384, 20000) and then (20000, 20000).
                    progressListener.onProgress(bytesWritten, totalLength);
                }
            });
            //写入
            requestBody.writeTo(bufferedSink);
            //必须调用flush，否则最后一部分数据可能不会被写入
            bufferedSink.flush();
        }
    }
}
