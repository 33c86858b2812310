package com.syvovio.clone;

import java.io.File;
import java.io.IOException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Asynchronous HTTP on okhttp3: every call returns at once and reports to its CallBackUtil.
 * headerMap entries become request headers (a null value as "null").
 */
public class OkHttpUtil {
	private static final OkHttpClient mClient = new OkHttpClient();

	public static void okHttpGet(String url, Map<String, String> paramsMap, Map<String, String> headerMap, CallBackUtil callBack) {
		try {
			HttpUrl.Builder urlBuilder = HttpUrl.get(url).newBuilder();
			if (paramsMap != null) {
				for (Map.Entry<String, String> e : paramsMap.entrySet()) {
					urlBuilder.addQueryParameter(e.getKey(), e.getValue());
				}
			}
			enqueue(new Request.Builder().url(urlBuilder.build()), headerMap, callBack);
		} catch (Exception e) {
			callBack.onError(null, e);
		}
	}

	public static void okHttpDownloadFile(String url, CallBackUtil.CallBackFile callBack) {
		okHttpGet(url, null, null, callBack);
	}

	/**
	 * POSTs a multipart form: the fields of paramsMap, then the file under the field fileKey with
	 * the content type fileType.
	 */
	public static void okHttpUploadFile(String url, File file, String fileKey, String fileType,
			Map<String, String> paramsMap, Map<String, String> headerMap, CallBackUtil callBack) {
		try {
			MultipartBody.Builder body = new MultipartBody.Builder().setType(MultipartBody.FORM);
			if (paramsMap != null) {
				for (Map.Entry<String, String> e : paramsMap.entrySet()) {
					body.addFormDataPart(e.getKey(), e.getValue());
				}
			}
			body.addFormDataPart(fileKey, file.getName(), RequestBody.create(file, MediaType.parse(fileType)));
			enqueue(new Request.Builder().url(url).post(body.build()), headerMap, callBack);
		} catch (Exception e) {
			callBack.onError(null, e);
		}
	}

	private static void enqueue(Request.Builder builder, Map<String, String> headerMap, final CallBackUtil callBack) {
		if (headerMap != null) {
			for (Map.Entry<String, String> e : headerMap.entrySet()) {
				builder.addHeader(e.getKey(), String.valueOf(e.getValue()));
			}
		}
		mClient.newCall(builder.build()).enqueue(new Callback() {
			@Override
			public void onFailure(Call call, IOException e) {
				callBack.onError(call, e);
			}

			@Override
			public void onResponse(Call call, Response response) {
				callBack.onSuccess(call, response);
			}
		});
	}
}
