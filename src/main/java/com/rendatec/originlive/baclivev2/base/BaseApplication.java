package com.rendatec.originlive.baclivev2.base;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.ComponentCallbacks2;
import android.graphics.Bitmap;

import com.c.a.b.d_2;
import com.c.a.b.f_2;
import com.c.a.b.g_2;
import com.c.a.b.j;
import com.c.a.c.h;

import java.io.File;

import org.greenrobot.eventbus.EventBus;

/**
 * Application base that sets up image loading and EventBus in onCreate and exposes itself as a
 * static instance.
 */
public abstract class BaseApplication extends Application {

	protected boolean debugMode = false;
	protected d_2 displayOptions;
	protected d_2 cacheOptions;
	protected d_2 thumbOptions;
	protected g_2 imageLoader;

	protected EventBus eventBus;

	protected static BaseApplication instance;

	/**
	 * Stays null until onCreate has finished initServices.
	 */
	public static BaseApplication getInstance() {
		return instance;
	}

	private void initServices() {

		// Display options must come first, because thumbOptions is passed into the loader
		// configuration in initImageLoader.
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
	public f_2 buildDisplayOptions(boolean isForInMemery, boolean isForOnDisk, int onLoadingResId, int onEmptyResId, int onFailResId) {
		return new f_2().a(onLoadingResId) // 下载图片过程中显示的图片
				.b(onEmptyResId) // 空的时候显示的图片
				.c(onFailResId) // 设置图片加载或解码出现问题的情况显示的图片
				.b(isForInMemery)// 设置下载的图片在内存中是否缓存
				.c(isForOnDisk) // 设置下载的图片在硬盘中是否缓存
				.d(true)
				.a(true)
				.a(Bitmap.Config.RGB_565)//设置的图片颜色，每字节多少位
				;
	}

	/**
	 * 初始化图片加载
	 */
	protected void initImageLoader() {

		File cacheDir = h.b(this, "bac/imageloader/cache");

		// The sizes are bytes: 16 * 1024 * 1024 is 16,777,216 and 100 * 1024 * 1024 is
		// 104,857,600.
		j builder = new j(this).b(4) // 线程池内图片的线程数
				.a(3) // 线程的优先等级
				.a()
				.a(new com.c.a.a.b.a.b(16 * 1024 * 1024)) // 内存缓存大小
				.c(16 * 1024 * 1024) // 缓存最大可以达到的大小
				.a(new com.c.a.a.a.b.c())
				.d(100 * 1024 * 1024) // 硬盘缓存大小
				.a(new com.c.a.a.a.a.b(cacheDir))
				.a(com.c.a.b.a.h.LIFO) // task的排列方式
				.a(thumbOptions);

		// debugMode is false unless a subclass changes it before onCreate.
		if (debugMode) {
			builder.b();
		}

		com.c.a.b.d.c imageDownloader = createImageDownloader();

		// Subclasses may return null from createImageDownloader to keep the builder's default.
		if (imageDownloader != null) {
			builder.a(imageDownloader);
		}
		imageLoader = g_2.a();
		imageLoader.a(builder.c());
	}

	protected void initDisplayOptions() {

		displayOptions = buildDisplayOptions(true, false, 0, 0, 0).a();
		cacheOptions = buildDisplayOptions(false, true, 0, 0, 0).a();
		thumbOptions = buildDisplayOptions(true, true, 0, 0, 0).a();

	}

	public g_2 getImageLoader() {

		return imageLoader;
	}

	public EventBus getEventBus() {

		return eventBus;
	}

	protected com.c.a.b.d.c createImageDownloader() {

		return new com.c.a.b.d.a_2(this);
	}

	@Override
	public void onCreate() {
		super.onCreate();
		initServices();
		// Assigned after initServices, so code reached from initServices must not call
		// getInstance.
		instance = this;
	}

	@Override
	public void onLowMemory() {
		super.onLowMemory();
		getImageLoader().c();
		// System.gc is only a request to the runtime.
		System.gc();

	}

	@SuppressLint("NewApi")
	@Override
	public void onTrimMemory(int level) {
		super.onTrimMemory(level);
		// TRIM_MEMORY_UI_HIDDEN is 20, so the running levels 5, 10 and 15 also clear. Background
		// levels from 40 up do not.
		if (ComponentCallbacks2.TRIM_MEMORY_UI_HIDDEN >= level) {
			getImageLoader().c();
			System.gc();
		}
	}
}
