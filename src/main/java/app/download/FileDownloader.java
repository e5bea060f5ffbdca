/*
 * Downloads a URL synchronously with OkHttp and reports progress while the body is read. download
 * builds a client whose network interceptor swaps each response body for a ProgressResponseBody,
 * which wraps the real source in a ForwardingSource that counts bytes and calls onProgress on
 * every read. Success hands the unread body to onSuccess, so progress fires only as the code
 * receiving it reads that body. A non-2xx status or any thrown exception goes to onError instead.
 */
package app.download;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;
import okio.ForwardingSource;
import okio.Okio;
import okio.Source;

public final class FileDownloader {

    public interface DownloadCallback {

        /**
         * totalBytes is whatever the wrapped body's contentLength() returns; isDone becomes true once a read
         * returns -1.
         */
        void onProgress(long bytesDownloaded, long totalBytes, boolean isDone);

        void onSuccess(ResponseBody responseBody);

        void onError(int errorCode, String errorMessage);
    }

    private static class ProgressResponseBody extends ResponseBody {

        public final ResponseBody responseBody;
        public final DownloadCallback callback;
        private BufferedSource bufferedSource;

        public ProgressResponseBody(ResponseBody responseBody, DownloadCallback callback) {
            this.responseBody = responseBody;
            this.callback = callback;
        }

        // Wrap source with progress tracking
        private Source wrapWithProgress(Source source) {
            // totalBytes lives in this wrapper, and source() builds the wrapper once, so the count
            // runs over the whole body.
            return new ForwardingSource(source) {
                long totalBytes = 0L;

                @Override
                public long read(Buffer sink, long byteCount) throws java.io.IOException {
                    long bytesRead = super.read(sink, byteCount);
                    // A read of -1 marks end of stream and adds nothing, so reads of 8192 and then
                    // -1 report (8192, n, false) and then (8192, n, true).
                    totalBytes += bytesRead != -1L ? bytesRead : 0L;

                    // contentLength() is -1 when the length is unknown, and the callback receives
                    // that value unchanged.
                    callback.onProgress(totalBytes, responseBody.contentLength(), bytesRead == -1L);

                    return bytesRead;
                }
            };
        }

        @Override
        public long contentLength() {
            return responseBody.contentLength();
        }

        @Override
        public MediaType contentType() {
            return responseBody.contentType();
        }

        @Override
        public BufferedSource source() {
            // Built once and reused, so repeated source() calls share one counter and bytes are counted
            // only once.
            if (bufferedSource == null) {
                // Create buffered source lazily
                bufferedSource = Okio.buffer(wrapWithProgress(responseBody.source()));
            }
            return bufferedSource;
        }
    }

    // Download a URL with progress tracking
    public void download(String url, DownloadCallback callback) {
        try {
            // Build OkHttp client with progress interceptor
            OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();
            // Each response is rebuilt around the wrapping body, so the body that execute()
            // returns is the counting one.
            clientBuilder.addNetworkInterceptor(chain -> {
                Response originalResponse = chain.proceed(chain.request());

                Response.Builder responseBuilder = originalResponse.newBuilder();
                responseBuilder.body(
                        new ProgressResponseBody(
                                originalResponse.body(),
                                callback
                        )
                );

                return responseBuilder.build();
            });

            // Create OkHttp client
            OkHttpClient httpClient = clientBuilder.build();

            // Build request with URL
            Request.Builder requestBuilder = new Request.Builder();
            requestBuilder.url(url);

            // Execute request synchronously
            Response response = httpClient.newCall(requestBuilder.build()).execute();

            // Handle response
            if (response.isSuccessful()) {
                // Return response body on success
                callback.onSuccess(
                        response.body()
                );
            } else {
                // Return error code and message
                callback.onError(
                        response.code(),
                        response.message()
                );
                // The error path closes the response here because its body is never passed on; on
                // success, closing is left to whoever reads the body.
                response.close();
            }
        } catch (Exception exception) {
            // Exceptions from building the request or from execute() land here with code -1;
            // getMessage() may be null, which gives "Download Error: null".
            callback.onError(-1, "Download Error: " + exception.getMessage());
        }
    }
}
