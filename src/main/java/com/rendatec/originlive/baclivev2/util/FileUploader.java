/*
 * Single shared uploader: upload starts a new thread whose UploadRunnable calls back into
 * uploadBlocking. That method builds a one-part multipart POST, wraps it in ProgressBody and runs
 * it synchronously with a fresh OkHttpClient. The callback field is shared by all uploads, so
 * setCallback must come before upload, and each upload reports to the callback it read when it
 * began.
 */
package com.rendatec.originlive.baclivev2.util;

import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.MultipartBuilder;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.RequestBody;
import com.squareup.okhttp.Response;

import java.io.File;
import java.io.IOException;
import java.util.Map;

import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;

/**
 * Uploads a file as multipart form data on a worker thread. The results go to the one callback set
 * last: onProgress with the bytes sent so far, onComplete with the total once the body is written,
 * then onError(1, reply) when the server accepted it, or onError with another code and a message.
 */
public class FileUploader {

	private static FileUploader instance;

	private UploadCallback callback;

	private FileUploader() {}

	public static synchronized FileUploader getInstance() {
		if (instance == null) {
			instance = new FileUploader();
		}
		return instance;
	}

	public void setCallback(UploadCallback callback) {
		this.callback = callback;
	}

	/**
	 * Asynchronous; headers may be null.
	 */
	public void upload(File file, String fileKey, String url, Map<String, String> headers) {
		// Argument order differs here: UploadRunnable takes url before fileKey.
		new Thread(new UploadRunnable(this, file, url, fileKey, headers)).start();
	}

	/**
	 * Blocking. The file goes under form field fileKey with its own name.
	 */
	void uploadBlocking(File file, String url, String fileKey, Map<String, String> headers) {
		// Read once here, so a setCallback made during the transfer does not redirect this
		// upload's reports.
		final UploadCallback cb = callback;
		RequestBody body = new MultipartBuilder().type(MultipartBuilder.FORM)
				.addFormDataPart(fileKey, file.getName(), RequestBody.create(MediaType.parse("application/octet-stream"), file))
				.build();
		Request.Builder builder = new Request.Builder().url(url).post(new ProgressBody(body, cb));
		if (headers != null) {
			for (Map.Entry<String, String> e : headers.entrySet()) {
				builder.header(e.getKey(), e.getValue());
			}
		}
		try {
			Response response = new OkHttpClient().newCall(builder.build()).execute();
			if (response.isSuccessful()) {
				cb.onError(1, response.body().string());
			} else {
				cb.onError(response.code(), response.message());
			}
		} catch (IOException e) {
			// An IOException is reported with code -1 and its message.
			cb.onError(-1, e.getMessage());
		}
	}

	/**
	 * Reports each chunk written, then the total.
	 */
	private static class ProgressBody extends RequestBody {
		private final RequestBody body;
		private final UploadCallback cb;

		ProgressBody(RequestBody body, UploadCallback cb) {
			this.body = body;
			this.cb = cb;
		}

		@Override
		public MediaType contentType() {
			return body.contentType();
		}

		@Override
		public long contentLength() throws IOException {
			return body.contentLength();
		}

		@Override
		public void writeTo(BufferedSink sink) throws IOException {
			// A one-element array lets the anonymous sink add to a count it cannot reassign.
			final long[] sent = {0};
			BufferedSink counting = Okio.buffer(new ForwardingSink(sink) {
				@Override
				public void write(Buffer source, long byteCount) throws IOException {
					super.write(source, byteCount);
					sent[0] += byteCount;
					// Called once per forwarded write, on the upload thread, not the UI thread.
					cb.onProgress((int) sent[0]);
				}
			});
			body.writeTo(counting);
			// Flushing pushes the last buffered bytes through write, so sent holds the full body
			// size before onComplete.
			counting.flush();
			cb.onComplete((int) sent[0]);
		}
	}
}
