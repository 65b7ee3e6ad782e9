/*
 * Application base that, on creation, builds three image display presets, sets up the shared
 * ImageLoader with memory and disk caches, and keeps the default EventBus. Only after that does it
 * publish itself as the static instance. Low-memory callbacks clear the loader's memory cache and
 * request garbage collection. Subclasses can supply their own downloader through
 * createImageDownloader.
 */
package com.rendatec.originlive.baclivev2.base;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.ComponentCallbacks2;
import android.graphics.Bitmap;

import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiskCache;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.cache.memory.impl.LruMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.core.download.BaseImageDownloader;
import com.nostra13.universalimageloader.core.download.ImageDownloader;
import com.nostra13.universalimageloader.utils.StorageUtils;

import java.io.File;

import org.greenrobot.eventbus.EventBus;

public abstract class BaseApplication extends Application {

	protected boolean debugMode = false;
	protected DisplayImageOptions displayOptions;
	protected DisplayImageOptions cacheOptions;
	protected DisplayImageOptions thumbOptions;
	protected ImageLoader imageLoader;

	protected EventBus eventBus;

	/**
	 * Set at the end of onCreate, so getInstance returns null while initServices is still running.
	 */
	protected static BaseApplication instance;

	public static BaseApplication getInstance() {
		return instance;
	}

	private void initServices() {

		// Display options come first because initImageLoader uses thumbOptions as the loader's
		// default; in the reverse order that default would be null.
		initDisplayOptions();
		initImageLoader();
		initEventBus();
	}

	private void initEventBus() {

		eventBus = EventBus.getDefault();
	}

	/**
	 * 展示options的配置
	 *
	 * @param isForInMemery 是否是要展示在内存
     */
	public DisplayImageOptions.Builder buildDisplayOptions(boolean isForInMemery, boolean isForOnDisk, int onLoadingResId, int onEmptyResId, int onFailResId) {
		// RGB_565 takes 2 bytes per pixel against 4 for ARGB_8888, halving bitmap memory at the
		// cost of the alpha channel.
		return new DisplayImageOptions.Builder().showImageOnLoading(onLoadingResId) // 下载图片过程中显示的图片
				.showImageForEmptyUri(onEmptyResId) // 空的时候显示的图片
				.showImageOnFail(onFailResId) // 设置图片加载或解码出现问题的情况显示的图片
				.cacheInMemory(isForInMemery)// 设置下载的图片在内存中是否缓存
				.cacheOnDisk(isForOnDisk) // 设置下载的图片在硬盘中是否缓存
				.considerExifParams(true)
				.resetViewBeforeLoading(true)
				.bitmapConfig(Bitmap.Config.RGB_565)//设置的图片颜色，每字节多少位
				;
	}

	/**
	 * 初始化图片加载
	 */
	protected void initImageLoader() {

		File cacheDir = StorageUtils.getOwnCacheDirectory(this, "bac/imageloader/cache");

		// Allows 4 loader threads and a 16 MiB (16,777,216-byte) memory cache. LIFO order loads
		// the newest requests first, such as rows just scrolled into view.
		ImageLoaderConfiguration.Builder builder = new ImageLoaderConfiguration.Builder(this).threadPoolSize(4) // 线程池内图片的线程数
				.threadPriority(3) // 线程的优先等级
				.denyCacheImageMultipleSizesInMemory()
				.memoryCache(new LruMemoryCache(16 * 1024 * 1024)) // 内存缓存大小
				.memoryCacheSize(16 * 1024 * 1024) // 缓存最大可以达到的大小
				.diskCacheFileNameGenerator(new Md5FileNameGenerator())
				.diskCacheSize(100 * 1024 * 1024) // 硬盘缓存大小
				.diskCache(new UnlimitedDiskCache(cacheDir))
				.tasksProcessingOrder(QueueProcessingType.LIFO) // task的排列方式
				.defaultDisplayImageOptions(thumbOptions);

		if (debugMode) {
			builder.writeDebugLogs();
		}

		ImageDownloader imageDownloader = createImageDownloader();

		// A null downloader leaves the loader's own default in place.
		if (imageDownloader != null) {
			builder.imageDownloader(imageDownloader);
		}
		imageLoader = ImageLoader.getInstance();
		imageLoader.init(builder.build());
	}

	protected void initDisplayOptions() {

		// An id of 0 sets no loading, empty or failure image. displayOptions caches in memory
		// only, cacheOptions on disk only, and thumbOptions in both.
		displayOptions = buildDisplayOptions(true, false, 0, 0, 0).build();
		cacheOptions = buildDisplayOptions(false, true, 0, 0, 0).build();
		thumbOptions = buildDisplayOptions(true, true, 0, 0, 0).build();

	}

	public ImageLoader getImageLoader() {

		return imageLoader;
	}

	public EventBus getEventBus() {

		return eventBus;
	}

	protected ImageDownloader createImageDownloader() {

		return new BaseImageDownloader(this);
	}

	@Override
	public void onCreate() {
		super.onCreate();
		initServices();
		instance = this;
	}

	@Override
	public void onLowMemory() {
		super.onLowMemory();
		getImageLoader().clearMemoryCache();
		System.gc();

	}

	@SuppressLint("NewApi")
	@Override
	public void onTrimMemory(int level) {
		super.onTrimMemory(level);
		// Clears the cache only for levels up to TRIM_MEMORY_UI_HIDDEN (20), which include the
		// running-low levels. A background level such as 40 fails 20 >= 40 and keeps the cache.
		if (ComponentCallbacks2.TRIM_MEMORY_UI_HIDDEN >= level) {
			getImageLoader().clearMemoryCache();
			System.gc();
		}
	}
}
