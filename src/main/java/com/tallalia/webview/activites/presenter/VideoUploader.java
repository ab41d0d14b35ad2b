/*
 * Uploads a video to Alibaba Cloud OSS, first running it through a video processor when the
 * subclass's needsProcessing says so. start fetches an app token and signs a request for upload
 * parameters. applyUploadParams then turns those parameters into static settings and an OSSClient,
 * which uploadFile needs before it does anything. processAndUpload either processes the file on a
 * worker thread and uploads the output once the progress callback reports 100, or uploads the
 * original path directly. Processing progress, upload progress and the final result with its
 * public URL reach the caller through three optional, null-checked listeners.
 */
package com.tallalia.webview.activites.presenter;

import android.content.Context;
import android.net.Uri;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.common.OSSLog;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.alibaba.sdk.android.oss.model.ObjectMetadata;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.hw.videoprocessor.e_2;
import com.tallalia.webview.R;
import com.tallalia.webview.ReaderApplication;
import com.tallalia.webview.common.WebViewHelper;
import com.tallalia.webview.common.CommonParams;
import com.tallalia.webview.core.aliyun.PutObjectUtils;
import com.tallalia.webview.core.cache.CacheManager;
import com.tallalia.webview.digital.callback.RequestCallback;
import com.tallalia.webview.api.ApiFactory;
import com.tallalia.webview.api.ApiService;
import com.tallalia.webview.client.RequestManager;
import com.tallalia.webview.crypto.SignUtil;
import com.tallalia.webview.home.model.UploadParamsResponse;
import com.tallalia.webview.util.FileTypeUtil;
import com.tallalia.webview.util.StringUtils;
import com.founder.common.util.Logger;
import com.tallalia.webview.welcome.presenter.BasePresenter;

import com.founder.common.util.ToastUtils;

import java.security.GeneralSecurityException;
import java.util.HashMap;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public abstract class VideoUploader implements BasePresenter{

	private Context context;

	private CacheManager cache;

	/**
	 * 视频压缩存放路径
	 */
	private String outputPath;
	/**
	 * 原始视频文件路径
	 */
	private String videoUri;


	private String logTag;

	/**
	 * Built in applyUploadParams; uploadFile passes it to PutObjectUtils.
	 */
	private OSS oss;

	/**
	 * These settings are static, so every VideoUploader instance shares them and holds the values
	 * of the last applyUploadParams call. Each starts empty, which makes uploadFile return early
	 * until parameters are applied.
	 */
	private static String endpoint = "";
	private static String accessKeyId = "";
	private static String accessKeySecret = "";
	private static String bucket = "";
	private static String uploadDir = "";
	private static String uploadFileName = "";
	private static String webRoot = "";
	private static String picRoot = "";
	private static String stsToken = "";
	private static String callbackBody = "";

	private UploadProgressListener progressListener;
	private ProcessProgressListener processListener;
	private UploadCompleteListener completeListener;

	/**
	 * The last parsed parameter reply; when it is present, start applies it at once before
	 * fetching fresh parameters.
	 */
	private UploadParamsResponse uploadParams;

	/**
	 * videoUri is both the path uploaded when no processing is needed and the source that is
	 * parsed as a Uri for processing.
	 */
	public VideoUploader(Context context, String videoUri,String outputPath, String extraInfo){
		this.logTag = this.getClass().getName();
		this.context = context;
		this.videoUri = videoUri;
		this.outputPath = outputPath;
		this.extraInfo = extraInfo;
		this.cache = CacheManager.getInstance(ReaderApplication.applicationContext);
	}

	/**
	 * Field initializers run before the constructor body, so this empty default does not overwrite
	 * the value the constructor sets.
	 */
	private String extraInfo = "";

	@Override
	public void start() {
		// With parameters from an earlier round, the client is rebuilt at once; the fresh reply
		// fetched next is then stored but not applied.
		boolean hasParams = uploadParams != null;
		if(hasParams){
			applyUploadParams(uploadParams);
		}
		RequestManager.getInstance().fetchAppToken(new UploadParamsCallback(this, hasParams));
	}

	static class UploadParamsCallback implements RequestCallback<String> {

		/**
		 * Whether parameters were already applied when start ran; when true, the reply only
		 * replaces uploadParams.
		 */
		final boolean hasParams;
		final VideoUploader owner;

		UploadParamsCallback(VideoUploader owner, boolean hasParams){

			this.owner = owner;
			this.hasParams = hasParams;
		}

		/**
		 * Errors here end the attempt without notifying any listener.
		 */
		@Override
		public void onError(String msg) {

		}

		@Override
		public void onStart() {

		}

		@Override
		public void onSuccess(String result) {
			HashMap<String, String> requsetHeads = CommonParams.getRequestHeaders();
			try {
				String sid = requsetHeads.get("sid");
				String uid = requsetHeads.get("uid");
				String deviceID = requsetHeads.get("deviceID");
				String source = requsetHeads.get("source");
				String tenant = requsetHeads.get("tenant");
				String nonce = requsetHeads.get("nonce");
				String timeStamp = requsetHeads.get("timeStamp");
				String version = requsetHeads.get("version");
				String appVersion = requsetHeads.get("appVersion");

				// This text has no page values, only tenant, nonce, timeStamp, version,
				// appVersion, deviceID and source, in that order.
				StringBuilder signBuffer = new StringBuilder();
				signBuffer.append(tenant).append(nonce).append(timeStamp).append(version).append(appVersion)
						.append(deviceID).append(source);

				String sign = SignUtil.sign(result, signBuffer.toString());

				// The token goes both to SignUtil.sign and, as a request argument, alongside
				// several header values.
				ApiFactory.createService(ApiService.class).getSignedData(CommonParams
								.getUploadParamsUrl(sid, uid, source, deviceID, sign), requsetHeads.get("tenant"),
						result, requsetHeads.get("timeStamp"), requsetHeads.get("nonce"),
						requsetHeads.get("version"), requsetHeads.get("UserAgent")).enqueue(new UploadParamsResponseHandler(this));
			} catch (GeneralSecurityException e) {
				e.printStackTrace();

				onError("");
			}

		}

		static class UploadParamsResponseHandler implements Callback{

			final UploadParamsCallback callback;

			UploadParamsResponseHandler(UploadParamsCallback callback){
				this.callback = callback;
			}

			@Override
			public void onFailure(Call call, Throwable t) {
				callback.onError("");
			}

			@Override
			public void onResponse(Call call, Response response) {
				// An HTTP reply that is not successful returns without calling onError.
				if (response == null || !response.isSuccessful()) {
					return;
				}

				String responseJsonStr = response.body().toString();
				if (StringUtils.isEmpty(responseJsonStr)) {
					onFailure(null, null);
					return;
				}

				try {

					JSONObject json = new JSONObject(responseJsonStr);
					if (!json.has("success") || !json.has("msg")) {
						call.cancel();
						callback.onError("");
						return;
					}

					if (!json.optBoolean("success")) {
						String msg = json.optString("msg");

						// An appToken message only drops the cached token, and nothing is
						// requested again here.
						if (msg.contains("appToken")) {

							callback.owner.cache.remove("app_token");

						}else{

							onFailure(null, null);

						}
						return;
					}

					try {
						// The info field is parsed into UploadParamsResponse. If parsing throws,
						// the exception is printed and uploadParams keeps its old value.
						String info = json.optString("info");
						UploadParamsResponse result = UploadParamsResponse.objectFromData(info);
						callback.owner.uploadParams = result;
					}catch (Exception e){
						e.printStackTrace();
					}

					// Applied only when start had nothing to apply; applyUploadParams ignores
					// null.
					if(!callback.hasParams) {
						callback.owner.applyUploadParams(callback.owner.uploadParams);
					}

				} catch (Exception e) {
					onFailure(null, null);

					e.printStackTrace();
				}
			}
		}
	}

	/**
	 * Copies the reply into the static settings and builds an OSSClient with STS token credentials
	 * and the WebView user agent. An exception while building shows the upload-failure toast.
	 */
	public void applyUploadParams(UploadParamsResponse params){
		if(params == null){
			return;
		}

		endpoint = params.endpoint;
		if(StringUtils.isBlank(endpoint) && !StringUtils.isBlank(params.region)){
			endpoint = "https://" + params.region + ".aliyuncs.com";
		}
		accessKeyId = params.accessKeyId;
		accessKeySecret = params.accessKeySecret;
		bucket = params.bucket;
		uploadDir = params.uploadDir;
		uploadFileName = params.uploadFile;
		webRoot = params.webRoot;
		picRoot = params.picRoot;
		stsToken = params.stsToken;
		callbackBody = params.callbackBody;

		try {
			OSSStsTokenCredentialProvider credentialProvider = new OSSStsTokenCredentialProvider(accessKeyId,
					accessKeySecret,stsToken);
			OSSLog.disableLog();
			ClientConfiguration conf = new ClientConfiguration();
			conf.setUserAgentMark(WebViewHelper.getUserAgent());

			oss = new OSSClient(ReaderApplication.getInstace(), endpoint,
					credentialProvider, conf);
		}catch (Exception e){
			showUploadError();
		}
	}

	/**
	 * Subclasses decide whether the video is processed before upload.
	 */
	public abstract boolean needsProcessing();

	public void processAndUpload(){
		if(needsProcessing()){
			// Processing runs on its own thread; exceptions from it are printed and reported to
			// completeListener as a failed result.
			new Thread(new Runnable(){
				@Override
				public void run() {
					try {
						e_2.a(context, Uri.parse(videoUri), outputPath, 0, 0);
					} catch (Exception e)  {
						e.printStackTrace();
						if(completeListener != null){
							completeListener.onComplete(false, "");
						}
					}
				}
			}).start();

			// These static processor flags are set after the worker thread starts and before the
			// progress callback is registered.
			com.hw.videoprocessor.g.a_2.b = false;
			com.hw.videoprocessor.a_2.a = true;
			com.hw.videoprocessor.c_2.a = false;

			e_2.d(new e_2.d_2() {
				@Override
				public void a(int totalTime, float curTime) {
					// The callback's first argument goes to processListener as the progress value.
					// Upload starts only when it equals 100 and c_2.a is false, and the flags are
					// cleared first.
					Logger.info(logTag, "press:" + totalTime + "     progres:" + curTime);
					if(processListener != null){
						processListener.onProcess(totalTime);
					}

					// processing finished: reset the flags and upload the output file
					if (totalTime == 100 && !com.hw.videoprocessor.c_2.a) {
						com.hw.videoprocessor.g.a_2.b = false;
						com.hw.videoprocessor.a_2.a = false;
						com.hw.videoprocessor.c_2.a = false;
						new Thread() {
							@Override
							public void run() {
								super.run();
								try {
									// The upload begins on its own thread about one second after
									// completion is reported, and it still runs if the sleep is
									// interrupted.
									sleep(1000);
								} catch (InterruptedException e) {
									e.printStackTrace();
								}

								uploadFile(outputPath);
							}
						}.start();
					}
				}
			});
		}else{
			// Without processing, the original videoUri string is used as the file path.
			uploadFile(videoUri);
		}
	}

	public void showUploadError(){
		ToastUtils.show(ReaderApplication.getInstace().getApplicationContext(), ReaderApplication.getInstace().getString(R.string.upload_fail));
	}

	public void setProcessListener(ProcessProgressListener listener){
		this.processListener = listener;
	}

	public void setCompleteListener(UploadCompleteListener listener){
		this.completeListener = listener;
	}

	public void setProgressListener(UploadProgressListener listener){
		this.progressListener = listener;
	}

	public void uploadFile(String filePath){
		// Returns without notifying completeListener when no access key has been applied.
		if (accessKeyId == null || accessKeyId.length() <= 0) {
			return;
		}
		
		// The object name keeps only the last four characters of the path. For example,
		// /x/clip.mp4 gives .mp4 and the object uploadDir + uploadFileName + "_.mp4". A path
		// shorter than four characters makes substring throw.
		String aimFileName = filePath.substring(filePath.length() - 4, filePath.length());
		
		final String objectName = uploadDir + uploadFileName + "_"
				+ aimFileName;
		Logger.info("successLocation", objectName);
		ObjectMetadata metadata = new ObjectMetadata();
		// The content type is set only when a MIME type can be derived from the path.
		final String type = FileTypeUtil.getMIMETypeFromUrl(filePath);
		if (!StringUtils.isEmpty(type))
			metadata.setContentType(type);

		final PutObjectUtils putObject = PutObjectUtils.getInstance(
				oss, bucket);

		// The upload runs asynchronously with callbackBody attached, and the two callbacks below
		// report its result and progress.
		putObject.asyncPutObject("userInfo", "video", callbackBody,
				objectName, filePath, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
					@Override
					public void onFailure(PutObjectRequest request, ClientException clientExcepion,
                                          ServiceException serviceException) {
						Logger.info("log", "PutObjectUtils onFailure:" + clientExcepion);

						// result is false on failure, with an empty url.
						if(completeListener != null){
							completeListener.onComplete(false, "");
						}
					}

					@Override
					public void onSuccess(PutObjectRequest arg0,
                                          PutObjectResult arg1) {

						// With webRoot W and object name N, completeListener receives the URL W/N.
						String successLocation = webRoot + "/" + objectName;
						Logger.info("log", successLocation);

						if(completeListener != null){
							completeListener.onComplete(true, successLocation);
						}
					}

				},

				new OSSProgressCallback<PutObjectRequest>() {

					@Override
					public void onProgress(PutObjectRequest arg0,
                                           long currentSize, long totalSize) {
						Logger.debug("log", "currentSize: " + currentSize + " totalSize: " + totalSize);
						// Gives a whole-number percentage: 512 of 2048 bytes is 0.25 * 100, which
						// is 25.
						long uploadId = (long) ((float) currentSize / totalSize * 100);
						if(progressListener != null){
							progressListener.onProgress2(uploadId);
						}
					}
				});
	}
	
	/**
	 * Receives the upload percentage computed in uploadFile.
	 */
	public interface UploadProgressListener{
		void onProgress2(long progress);
	}

	/**
	 * Receives the first value of the processor's progress callback; the upload starts when that
	 * value is 100.
	 */
	public interface ProcessProgressListener{
		void onProcess(int progress);
	}
	
	/**
	 * Called with false and an empty URL when processing or upload fails, or with true and the
	 * public URL on success.
	 */
	public interface UploadCompleteListener{
		void onComplete(boolean result, String url);
	}
}
