package app.download;

import r.b0;
import r.c0;
import r.v;
import r.x;
import r.z;

import s.f;
import s.h_2;
import s.k_2;
import s.p_2;

/**
 * Downloads synchronously through execute(), so it blocks the calling thread; progress comes from
 * an interceptor that wraps each response body.
 */
public final class ImageDownloader {

    public interface DownloadCallback {

        /**
         * totalBytes is whatever the wrapped body's i() returns; isDone becomes true once a read
         * returns -1.
         */
        void onProgress(long bytesDownloaded, long totalBytes, boolean isDone);

        void onSuccess(c0 responseBody);

        void onError(int errorCode, String errorMessage);
    }

    private static class ProgressResponseBody extends c0 {

        public final c0 responseBody;
        public final DownloadCallback callback;
        private h_2 bufferedSource;

        public ProgressResponseBody(c0 responseBody, DownloadCallback callback) {
            this.responseBody = responseBody;
            this.callback = callback;
        }

        // Wrap source with progress tracking
        private s.b0 wrapWithProgress(s.b0 source) {
            return new k_2(source) {
                long totalBytes = 0L;

                @Override
                public long b(f sink, long byteCount) {
                    long bytesRead = super.b(sink, byteCount);
                    // -1 marks end of stream and adds nothing: reads of 8192, 8192, 100 then -1
                    // report 8192, 16384, 16484, 16484, only the last with isDone true.
                    totalBytes += bytesRead != -1L ? bytesRead : 0L;

                    callback.onProgress(totalBytes, responseBody.i(), bytesRead == -1L);

                    return bytesRead;
                }
            };
        }

        @Override
        public long i() {
            return responseBody.i();
        }

        @Override
        public v j() {
            return responseBody.j();
        }

        @Override
        public h_2 p() {
            // Built once and reused, so repeated p() calls share one counter and bytes are counted
            // only once.
            if (bufferedSource == null) {
                // Create buffered source lazily
                bufferedSource = p_2.a(wrapWithProgress(responseBody.p()));
            }
            return bufferedSource;
        }
    }

    // Download a URL with progress tracking
    public void download(String url, DownloadCallback callback) {
        try {
            // Build OkHttp client with progress interceptor
            x.a clientBuilder = new x.a();
            // Every response from this client gets a ProgressResponseBody, so progress fires while
            // the caller reads the body handed to onSuccess, not during execute.
            clientBuilder.b(chain -> {
                b0 originalResponse = chain.a(chain.b());

                b0.a responseBuilder = originalResponse.A();
                responseBuilder.a(
                        new ProgressResponseBody(
                                originalResponse.b(),
                                callback
                        )
                );

                return responseBuilder.a();
            });

            // Create OkHttp client
            x httpClient = clientBuilder.a();

            // Build request with URL
            z.a requestBuilder = new z.a();
            requestBuilder.b(url);

            // Execute request synchronously
            b0 response = httpClient.a(requestBuilder.a()).execute();

            // Handle response
            if (response.t()) {
                // Return response body on success
                callback.onSuccess(
                        response.b()
                );
            } else {
                // Return error code and message
                callback.onError(
                        response.j(),
                        response.w()
                );
            }
        } catch (Exception exception) {
            // Any exception, including one thrown by onSuccess or onProgress, is reported as code
            // -1 with its message.
            callback.onError(-1, "Download Error: " + exception.getMessage());
        }
    }
}
