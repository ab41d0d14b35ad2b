/*
 * Compresses local images one at a time into a map from image id to a resulting path, uploads an
 * image map through OssUploader with progress reports, and uploads topic files straight to OSS
 * before publishing the topic. Each constructor calls fetchUploadParams, which hands control to
 * UploadParamsCallback and then UploadParamsResponseCallback. Those store the fetched parameters
 * in uploadParams and call initOss, which fills the static settings and builds the OSS client that
 * uploadTopicFiles uses, so topic uploads depend on that chain having run. Compression keeps its
 * progress in compressIdle, compressFinished and compressedPaths; compressImages resets them, and
 * callbacks on worker and main threads update them.
 */
package com.tallalia.webview.topic.presenter;

import android.content.Context;
import android.graphics.Bitmap;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.common.OSSLog;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.alibaba.sdk.android.oss.internal.OSSAsyncTask;
import com.alibaba.sdk.android.oss.model.ObjectMetadata;
import com.founder.common.util.Logger;
import com.tallalia.webview.R;
import com.tallalia.webview.ReaderApplication;
import com.tallalia.webview.common.EventMessages;
import com.tallalia.webview.common.OssUploader;
import com.tallalia.webview.common.WebViewHelper;
import com.tallalia.webview.common.reminder.ReminderManager3;
import com.tallalia.webview.core.aliyun.AliyunUploadTask;
import com.tallalia.webview.core.cache.CacheManager;
import com.tallalia.webview.digital.callback.RequestCallback;
import com.tallalia.webview.client.RequestManager;
import com.tallalia.webview.home.model.UploadParamsResponse;
import com.tallalia.webview.mvp.view.ImageProcessListener;
import com.tallalia.webview.mvp.view.UploadSuccessListener;
import com.tallalia.webview.topicPlus.bean.TopicBean;
import com.tallalia.webview.util.BitmapUtils;
import com.tallalia.webview.util.FileTypeUtil;
import com.tallalia.webview.util.StringUtils;
import com.tallalia.webview.util.multiplechoicealbun.utils.AlbumUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Instances carry per-job state for compression and topic uploads, while the OSS settings below
 * are static and shared by all instances.
 */
public class PhotoUploader {


	/**
	 * Static, so each initOss call replaces these values for every PhotoUploader; uploadTopicFiles
	 * reads bucket, uploadDir, uploadFile, picRoot and webRoot from here when building object
	 * names and public paths.
	 */
	private static String endpoint = "";
	private static String accessKeyId = "";
	private static String accessKeySecret = "";
	private static String bucket = "";
	private static String uploadDir = "";
	private static String uploadFile = "";
	private static String webRoot = "";
	private static String picRoot = "";
	private static String stsToken = "";
	private static String callbackBody = "";
	/**
	 * Set by UploadParamsResponseCallback after a successful fetch; when non-null,
	 * fetchUploadParams builds the OSS client from it at once.
	 */
	UploadParamsResponse uploadParams;
	private Context context;

	private ImageProcessListener imageListener;
	/**
	 * Cleared at the start of each uploadTopicFiles call that has files, then filled with that
	 * call's upload tasks.
	 */
	List<AliyunUploadTask> ossTasks = new ArrayList<>();
	UploadSuccessListener topicUploadListener;
	CacheManager cache;

	/**
	 * Turns true once compressedPaths holds one entry per input image, and from then on no further
	 * entries are taken from the iterator.
	 */
	private boolean compressFinished = false;
	/**
	 * False while one image is being compressed, so at most one compression is in flight at a
	 * time.
	 */
	private boolean compressIdle = true;
	/**
	 * Results keyed by image id in completion order; this same map object is what the callback's
	 * onSuccess receives.
	 */
	private final LinkedHashMap<String, String> compressedPaths = new LinkedHashMap<>();
	/**
	 * Handles of the OSS tasks started by uploadTopicFiles, kept so cancelUploads can cancel them.
	 */
	List<OSSAsyncTask> asyncTasks = new ArrayList<>();
	/**
	 * Volatile because upload callbacks read it on other threads; once true it silences the
	 * failure event in uploadTopicFiles.
	 */
	private volatile boolean cancelled = false;
	private OSS oss;
	private boolean initialized = false;
	private RequestCallback requestCallback;


	/**
	 * Starts fetching upload parameters right away, so the OSS client is built asynchronously
	 * after construction.
	 */
	public PhotoUploader(Context context, ImageProcessListener imageListener, final RequestCallback requestCallback) {
		this.context = context;
		this.imageListener = imageListener;
		this.requestCallback = requestCallback;
		cache = CacheManager.getInstance(ReaderApplication.applicationContext);
		fetchUploadParams();
	}
	/**
	 * Leaves imageListener and requestCallback null, so the listener and error notifications
	 * elsewhere are skipped for this instance.
	 */
	public PhotoUploader(Context context, final RequestCallback requestCallback) {
		this.context = context;
		cache = CacheManager.getInstance(ReaderApplication.applicationContext);
		fetchUploadParams();
	}

	/**
	 * Starts compressing only the first entry; the rest are pulled from the same iterator by
	 * compressNext and compressFollowing as each result arrives. A HashMap's iteration order is
	 * unspecified, so images may be compressed in any order.
	 */
	private void startCompressHashMap(HashMap<String, String> paths, final RequestCallback<LinkedHashMap<String, String>> callback) {

		Logger.d("lubanCompress", "lubanCompress-in-0-uploadFilesPaths" + paths.toString());

		// With an empty map nothing is compressed and no callback fires, so onEndCompressImages is
		// not called.
		if (paths.size() <= 0) {
			return;
		}

		Iterator<Map.Entry<String, String>> iterator = paths.entrySet().iterator();

		// compressImages resets both flags first; this guard keeps a second start from running
		// while a compression is in flight.
		if (!compressFinished && compressIdle && iterator.hasNext()) {
			compressIdle = false;
			Map.Entry<String, String> entry = iterator.next();
			String imageId = entry.getKey();
			String path = entry.getValue();
			Logger.d("lubanCompress", "lubanCompress-in-0-1");

			compressNext(iterator, paths.size(), imageId, path, callback);

		}
	}

	/**
	 * Same as startCompressHashMap, but the LinkedHashMap keeps insertion order, so images are
	 * compressed in the order given.
	 */
	private void startCompressLinkedMap(LinkedHashMap<String, String> paths, final RequestCallback<LinkedHashMap<String, String>> callback) {

		Logger.d("lubanCompress", "lubanCompress-in-0-uploadFilesPaths" + paths.toString());

		if (paths.size() <= 0) {
			return;
		}

		Iterator<Map.Entry<String, String>> iterator = paths.entrySet().iterator();

		if (!compressFinished && compressIdle && iterator.hasNext()) {
			compressIdle = false;
			Map.Entry<String, String> entry = iterator.next();
			String imageId = entry.getKey();
			String path = entry.getValue();
			Logger.d("lubanCompress", "lubanCompress-in-0-1=====>" + path);

			compressNext(iterator, paths.size(), imageId, path, callback);

		}
	}


	/**
	 * Produces one result for one entry, then takes the next entry from the iterator.
	 */
	private synchronized void compressNext(final Iterator<Map.Entry<String, String>> iterator, final int imageTotal, final String uid, final String path, final RequestCallback<LinkedHashMap<String, String>> callback) {

		Logger.d("lubanCompress", "lubanCompress-in-1");

		// Empty paths and remote URLs are not compressed: the path is recorded as is and the next
		// entry follows at once. The check for "http" already covers "https".
		if (StringUtils.isEmpty(path) || path.startsWith("http") || path.startsWith("https")) {
			LinkedHashMap<String, String> maps = new LinkedHashMap<>();
			maps.put(uid, path);
			compressedPaths.putAll(maps);
			// Progress is done over total as a percentage, truncated by the int cast: 2 of 3 gives
			// 66.67, reported as 66.
			float percent = ((float) compressedPaths.size() / (float) imageTotal) * 100;
			if (imageListener != null) {
				imageListener.onCompressImagesProgress((int) percent);
			}
			// Reaching the total fires onSuccess once and sets compressFinished, which stops
			// compressFollowing from taking more entries.
			if (compressedPaths.size() == imageTotal) {
				Logger.d("commitPublishPhotos", "-CompressImageForLuban-2:" + compressedPaths);
				callback.onSuccess(compressedPaths);
				compressFinished = true;
			}
			compressIdle = true;
			compressFollowing(iterator, imageTotal, callback);
		} else {
			// The decoded size chooses the compression route; decoding runs on whichever thread
			// called compressNext, which for later images can be the main thread.
			Bitmap bitmap = BitmapUtils.decodeBitmap(path);
			int w = bitmap.getWidth();
			int h = bitmap.getHeight();

			// With integer division this holds when each side is less than four times the other:
			// 1000x300 gives 3 and stays here, while 1200x300 gives 4 and takes the else branch.
			if (w / h < 4 && h / w < 4) {

				// Work runs on the io scheduler and results are delivered on the Android main
				// thread, so the actions below, and the next compressNext they start, run there.
				com.lengyue524.taishan.f.c().d(new com.lengyue524.taishan.a_2(bitmap)).e(3).b()
						  .subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).doOnError(new rx.functions.Action1<Throwable>() {
					// On failure the original path is recorded instead of a compressed one, so the
					// image still counts toward the total and the sequence continues.
					@Override
					public void call(Throwable throwable) {
						LinkedHashMap<String, String> maps = new LinkedHashMap<>();
						maps.put(uid, path);
						compressedPaths.putAll(maps);
						final float percent = (float) compressedPaths.size() / (float) imageTotal * 100;
						if (imageListener != null) {
							imageListener.onCompressImagesProgress((int) percent);
						}

						if (compressedPaths.size() == imageTotal) {
							Logger.d("commitPublishPhotos", "-CompressImageForLuban-2:" + compressedPaths);
							callback.onSuccess(compressedPaths);
							compressFinished = true;
						}

						compressIdle = true;
						compressFollowing(iterator, imageTotal, callback);
					}
				}).onErrorResumeNext(new rx.functions.Func1<Throwable, rx.Observable<? extends byte[]>>() {
					@Override
					public rx.Observable<? extends byte[]> call(Throwable throwable) {
						// Turning the error into an empty stream means the subscribe action, which
						// has no error handler, gets no item for this image; doOnError has already
						// advanced the sequence.
						return rx.Observable.empty();
					}
				}).subscribe(new rx.functions.Action1<byte[]>() {
					@Override
					public void call(byte[] bytes) {
						// Output goes to the app cache directory under a millisecond timestamp
						// name, and its absolute path replaces the source path for this id.
						File file = com.lengyue524.taishan.g.g(context.getCacheDir() + File.separator + System.currentTimeMillis(), bytes);

						LinkedHashMap<String, String> maps = new LinkedHashMap<>();
						maps.put(uid, file.getAbsolutePath());
						compressedPaths.putAll(maps);

						final float percent = (float) compressedPaths.size() / (float) imageTotal * 100;
						if (imageListener != null) {
							imageListener.onCompressImagesProgress((int) percent);
						}
						Logger.d("commitPublishPhotos", "-CompressImageForLuban-lubanCompress-00:" + imageTotal);

						Logger.d("commitPublishPhotos", "-CompressImageForLuban-lubanCompress-01:" + compressedPaths);

						if (compressedPaths.size() == imageTotal) {
							Logger.d("commitPublishPhotos", "-CompressImageForLuban-lubanCompress-1:" + compressedPaths);
							callback.onSuccess(compressedPaths);
							compressFinished = true;
						}

						compressIdle = true;

						// 继续压缩下一张图片
						if (!compressFinished && compressIdle && iterator.hasNext()) {
							compressIdle = false;
							Map.Entry<String, String> entry = iterator.next();
							String imageId = entry.getKey();
							String nextPath = entry.getValue();
							Logger.d("lubanCompress", "lubanCompress-in-0-1=====>" + nextPath);
							compressNext(iterator, imageTotal, imageId, nextPath, callback);
						}
					}
				});
			} else {
				// 如果宽高比不符合要求，使用内部压缩库
				new Thread(new Runnable() {
					@Override
					public void run() {
						// Runs off the main thread; whatever path AlbumUtils returns is recorded
						// for this id, and the next entry starts from this worker thread.
						String savedImagePath = AlbumUtils.compressImage(path);
						LinkedHashMap<String, String> maps = new LinkedHashMap<>();
						maps.put(uid, savedImagePath);
						compressedPaths.putAll(maps);

						final float percent = (float) compressedPaths.size() / (float) imageTotal * 100;
						if (imageListener != null) {
							imageListener.onCompressImagesProgress((int) percent);
						}
						Logger.d("commitPublishPhotos", "-CompressImageForLuban-lubanCompress-000:" + imageTotal);

						Logger.d("commitPublishPhotos", "-CompressImageForLuban-lubanCompress-001:" + compressedPaths);

						if (compressedPaths.size() == imageTotal) {
							Logger.d("commitPublishPhotos", "-CompressImageForLuban-lubanCompress-1:" + compressedPaths);
							callback.onSuccess(compressedPaths);
							compressFinished = true;
						}

						compressIdle = true;
						compressFollowing(iterator, imageTotal, callback);
					}
				}).start();
			}
		}
	}

	/**
	 * Takes the next entry only when no compression is running and the total has not been reached;
	 * recursion through compressNext goes on until the iterator runs out.
	 */
	private void compressFollowing(Iterator<Map.Entry<String, String>> iterator, int imageTotal, RequestCallback<LinkedHashMap<String, String>> callback) {
		if (!compressFinished && compressIdle && iterator.hasNext()) {
			compressIdle = false;
			Map.Entry<String, String> entry = iterator.next();
			compressNext(iterator, imageTotal, entry.getKey(), entry.getValue(), callback);
		}
	}

	/**
	 * 多图上传
	 */
	public void uploadPhotos(String recordId, String uploadFiles, final LinkedHashMap<String, String> imagesPaths) {

		// Keyed by image id, so a repeated success for the same id does not raise the count used
		// for progress and completion.
		final LinkedHashMap<String, String> uploadImages = new LinkedHashMap<>();
		OssUploader.getInstance().uploadMap(recordId, uploadFiles, imagesPaths, new RequestCallback<LinkedHashMap<String, String>>() {
			@Override
			public void onStart() {
				if (imageListener != null) {
					imageListener.onStartUploadedImages();
				}
			}

			@Override
			public void onSuccess(LinkedHashMap<String, String> map) {
				uploadImages.putAll(map);
				Logger.d("commitPublishPhotos", "-commitPublishPhotos-onSuccess-" + map);

				Logger.d("commitPublishPhotos", "-commitPublishPhotos-onSuccess-" + map);
				Logger.d("commitPublishPhotos", "-commitPublishPhotos-in-size-" + imagesPaths.toString());
				Logger.d("commitPublishPhotos", "-commitPublishPhotos-out-size-" + uploadImages.toString());

				if (imageListener != null) {
					// Uploaded over requested as a percentage: 3 of 4 images gives 75.
					final float percent = (float) uploadImages.size() / (float) imagesPaths.size() * 100;
					imageListener.onUploadImagesProgress((int) percent);
				}
				// Completion is judged by size alone: once uploadImages holds as many entries as
				// imagesPaths, the whole map goes to onEndUploadedImages.
				if (uploadImages.size() == imagesPaths.size()) {
					Logger.d("commitPublishPhotos", "-commitPublishPhotos-onSuccess-all-" + uploadImages);
					if (imageListener != null) {
						imageListener.onEndUploadedImages(uploadImages);
					}
				}
			}

			// Failed entries are not added to uploadImages. After an error, onEndUploadedImages
			// fires only if every entry had already succeeded; otherwise the requestCallback given
			// to the constructor gets onError(false).
			@Override
			public void onError(LinkedHashMap<String, String> error) {
				Logger.d("commitPublishPhotos", "-commitPublishPhotos-onFail-" + error);
				if (imageListener != null) {
					final float percent = (float) uploadImages.size() / (float) imagesPaths.size() * 100;
					imageListener.onUploadImagesProgress((int) percent);
				}
				if (uploadImages.size() == imagesPaths.size()) {
					Logger.d("commitPublishPhotos", "-commitPublishPhotos-onSuccess-all-" + uploadImages);
					if (imageListener != null) {
						imageListener.onEndUploadedImages(uploadImages);
					}
				} else if (requestCallback != null) {
					requestCallback.onError(false);
				}
			}
		});

	}

	/**
	 * 压缩图片
	 *
	 * @param images 图片集合
	 */
	public void compressImages(final HashMap<String, String> images) {

		// Reset before the worker starts, so a new batch begins from an empty result map with no
		// compression marked as running.
		compressIdle = true;
		compressFinished = false;
		compressedPaths.clear();

		// The first image is decoded on this new thread, so the caller is not blocked.
		new Thread(new Runnable() {
			@Override
			public void run() {
				final LinkedHashMap<String, String> compressImages = new LinkedHashMap<>();
				startCompressHashMap(images, new RequestCallback<LinkedHashMap<String, String>>() {
					@Override
					public void onStart() {
						if (imageListener != null) {
							imageListener.onStartCompressImages();
						}
					}

					// Per-batch guard: onEndCompressImages fires at most once for this callback,
					// whether success or error comes first.
					boolean finished = false;

					@Override
					public void onSuccess(LinkedHashMap<String, String> images) {
						// The finished map is copied into compressImages, and that copy is what
						// the listener receives.
						if (imageListener != null && !finished) {
							compressImages.putAll(images);
							finished = true;
							Logger.d("commitPublishPhotos", "-compressImages-onSuccess-all-" + compressImages);
							imageListener.onEndCompressImages(compressImages);
						}
					}

					@Override
					public synchronized void onError(LinkedHashMap<String, String> errors) {
						if (imageListener != null && !finished) {
							compressImages.putAll(errors);
							finished = true;
							Logger.d("commitPublishPhotos", "-compressImages-onSuccess-all-" + compressImages);
							imageListener.onEndCompressImages(compressImages);
						}
					}
				});
			}
		}).start();
	}

	/**
	 * 压缩图片
	 *
	 * @param images 图片集合
	 */
	public void compressImages(final LinkedHashMap<String, String> images) {

		// Same reset and flow as the HashMap overload, but the given map's order is kept.
		compressIdle = true;
		compressFinished = false;
		compressedPaths.clear();

		new Thread(new Runnable() {
			@Override
			public void run() {
				final LinkedHashMap<String, String> compressImages = new LinkedHashMap<>();
				startCompressLinkedMap(images, new RequestCallback<LinkedHashMap<String, String>>() {
					@Override
					public void onStart() {
						if (imageListener != null) {
							imageListener.onStartCompressImages();
						}
					}

					boolean finished = false;

					@Override
					public void onSuccess(LinkedHashMap<String, String> images) {
						if (imageListener != null && !finished) {
							compressImages.putAll(images);
							finished = true;
							Logger.d("commitPublishPhotos", "-compressImages-onSuccess-all-" + compressImages);
							imageListener.onEndCompressImages(compressImages);
						}
					}

					@Override
					public synchronized void onError(LinkedHashMap<String, String> errors) {
						if (imageListener != null && !finished) {
							compressImages.putAll(errors);
							finished = true;
							Logger.d("commitPublishPhotos", "-compressImages-onSuccess-all-" + compressImages);
							imageListener.onEndCompressImages(compressImages);
						}
					}
				});
			}
		}).start();
	}

	/**
	 * Sets cancelled before cancelling each started task, so failures raised by the cancellation
	 * post no upload-failure events.
	 */
	public void cancelUploads() {
		cancelled = true;
		if (asyncTasks != null) {
			for (int i = 0; i < asyncTasks.size(); i++) {
				asyncTasks.get(i).cancel();
			}
		}
	}

	/**
	 * 初始化阿里云OSS客户端
	 */
	public void initOss(UploadParamsResponse object) {

		if (object != null) {
			// 从返回的信息中获取阿里云OSS鉴权需要的数据
			endpoint = object.endpoint;
			if (StringUtils.isBlank(endpoint) && !StringUtils.isBlank(object.region)) {
				endpoint = "https://" + object.region + ".aliyuncs.com";
			}
			accessKeyId = object.accessKeyId;
			accessKeySecret = object.accessKeySecret;
			bucket = object.bucket;
			uploadDir = object.uploadDir;
			uploadFile = object.uploadFile;
			webRoot = object.webRoot;
			picRoot = object.picRoot;
			stsToken = object.stsToken;
			callbackBody = object.callbackBody;

			try {
				// Requests are signed with the temporary STS token together with the key pair; SDK
				// logging is turned off before the client is made.
				OSSStsTokenCredentialProvider credentialProvider = new OSSStsTokenCredentialProvider(accessKeyId, accessKeySecret, stsToken);

				OSSLog.disableLog();

				ClientConfiguration conf = new ClientConfiguration();

				conf.setUserAgentMark(WebViewHelper.getUserAgent());

				// Replaces any earlier client; if building it throws, the upload-failure events
				// are posted instead.
				oss = new OSSClient(ReaderApplication.getInstace(), endpoint, credentialProvider, conf);

			} catch (Exception e) {
				notifyUploadFailed();
			}

		}
	}

	/**
	 * 获取阿里云上传所需参数
	 * */
	public void fetchUploadParams() {

		// With cached parameters the client is built from them at once, and paramExist tells the
		// response handler not to build it again; the fresh parameters still replace uploadParams.
		boolean paramExist = false;
		if (uploadParams != null) {
			paramExist = true;
			initOss(uploadParams);
		}

		// The app token arrives asynchronously in UploadParamsCallback.onSuccess, which then sends
		// the signed request for the upload parameters.
		RequestManager.getInstance()
				  .fetchAppToken(new UploadParamsCallback(this, paramExist));
	}


	/**
	 * 通知上传失败
	 * */
	public void notifyUploadFailed() {
		// Two events carry the same upload_fail text, one of each kind.
		org.greenrobot.eventbus.EventBus.getDefault().post(new EventMessages.ChangeEvent(true, ReaderApplication.getInstace().getResources().getString(R.string.upload_fail), false));
		org.greenrobot.eventbus.EventBus.getDefault().post(new EventMessages.NoticeEvent(true, ReaderApplication.getInstace().getResources().getString(R.string.upload_fail), false));
	}


	/**
	 * -- 上传文件
	 * @param topicId 话题ID
	 * @param userID 用户ID
	 * @param content 话题内容
	 * @param publishstatus 发布状态
	 * */
	public void uploadTopicFiles(String topicId, String userID, String content, String publishstatus, ArrayList<String> filePaths) {

		final TopicBean mTopic = new TopicBean();
		mTopic.setTopicID(topicId);
		mTopic.setDiscussContent(content);
		mTopic.setUid(userID);
		mTopic.setPublishstatus(publishstatus);

		// A null or empty file list does nothing: no task starts and the topic is not published.
		if (filePaths != null && filePaths.size() > 0) {

			ossTasks.clear();
			// Only paths of at least four characters are uploaded, and expectedCount counts
			// exactly those, so the publish check waits for each of them.
			int validCount = 0;
			for (String p : filePaths) {
				if (p.length() >= 4) {
					validCount++;
				}
			}
			final int expectedCount = validCount;
			final AtomicInteger finishedCount = new AtomicInteger(0);
			final AtomicBoolean failed = new AtomicBoolean(false);
			for (int i = 0; i < filePaths.size(); i++) {
				final String file = filePaths.get(i);

				if (file.length() >= 4) {
					// The extension runs from the last dot of the file name: "a/b.mp4" gives ".mp4",
					// and "x.jpeg" gives ".jpeg".
					int dot = file.lastIndexOf('.');
					// With no dot after the last slash, the last four characters are used instead:
					// "a/video" gives "ideo".
					final String mFileType = dot > file.lastIndexOf('/') ? file.substring(dot) : file.substring(file.length() - 4, file.length());
					// Only .jpg and .jpeg count as pictures; any other extension, .png included,
					// is treated as video.
					final boolean isPic = ".jpg".equalsIgnoreCase(mFileType) || ".jpeg".equalsIgnoreCase(mFileType);

					// The index i counts every path, skipped ones too: with uploadDir "d/",
					// uploadFile "f" and a third path "x.mp4", the object name is d/f_2.mp4.
					final String remoteFileName = uploadDir + uploadFile + "_" + i + mFileType;

					Logger.log("successTopicLocation", file);

					ObjectMetadata objectMetadata = new ObjectMetadata();
					String mIMEType = FileTypeUtil.getMIMETypeFromUrl(file);
					Logger.d("mIMEType","video-mIMEType:"+mIMEType);
					if (!StringUtils.isEmpty(mIMEType)) {
						objectMetadata.setContentType(mIMEType);
					}

					// Each file becomes its own task on the shared client and bucket.
					AliyunUploadTask mAliyunUploadTask = new AliyunUploadTask(oss, bucket, remoteFileName, file);
					ossTasks.add(mAliyunUploadTask);

					mAliyunUploadTask.prepare("", objectMetadata, 0.0F, mFileType, null, new RequestCallback<String>() {
						// The first failed upload raises one failure event and the topic is not
						// published. Uploads failing after cancelUploads stay silent.
						@Override
						public void onError(String error) {
							if (failed.compareAndSet(false, true) && !cancelled) {
								notifyUploadFailed();
							}
						}

						@Override
						public void onStart() {

						}

						@Override
						public void onSuccess(String s) {
							// Only the result "success" counts; any other value neither fills the
							// topic nor advances finishedCount, so the topic is then not
							// published.
							if (s.equals("success")) {

								// Pictures get a path under picRoot and other files one under
								// webRoot, each joined to the object name with a slash.
								if (isPic) {
									final String videPicPath = picRoot + "/" + remoteFileName;
									Logger.log("successTopicLocation", videPicPath);
									mTopic.setVideoPics(videPicPath);

								} else {
									final String videoPath = webRoot + "/" + remoteFileName;
									Logger.log("successTopicLocation", videoPath);
									mTopic.setVideos(videoPath);
								}

								// The topic is published once, after every upload of this call
								// has finished and none has failed.
								if (finishedCount.incrementAndGet() == expectedCount && !failed.get()) {

									new TopicPublishPresenter().publishTopicVideo(mTopic, new RequestCallback<String>() {

										@Override
										public void onError(String error) {

											// On publish failure a sticky notice is posted as
											// well, so a subscriber registered later still
											// receives it, followed by the usual failure events.
											org.greenrobot.eventbus.EventBus.getDefault().postSticky(new EventMessages.NoticeEvent(true, ReaderApplication.getInstace().getResources().getString(R.string.toplic_upload_fail), false));
											notifyUploadFailed();
										}

										@Override
										public void onStart() {
										}

										@Override
										public void onSuccess(String s) {

											// Success posts a state event, shows a reminder and
											// notifies topicUploadListener if one is set.
											org.greenrobot.eventbus.EventBus.getDefault().post(new EventMessages.StateEvent(true, ReaderApplication.getInstace().getResources().getString(R.string.topic_submint_success), true));

											ReminderManager3.getInstance().setMessage("提交成功");
											ReminderManager3.getInstance().show();

											String mess = "上传成功!!!!!!" + s;
											if (topicUploadListener != null) {
												topicUploadListener.onUploadSuccess();
											}
										}
									});
								}
							}
						}
					});

					// start returns the running OSS task; keeping it lets cancelUploads stop it.
					OSSAsyncTask task = mAliyunUploadTask.start();
					asyncTasks.add(task);

				}
			}
		}

	}


}
