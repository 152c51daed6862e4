package com.android.zipingfang.app.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.ImageView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import com.android.zipingfang.app.constant.Config;
import com.weldalia.score.Device;
import com.weldalia.score.StubServer;
import com.weldalia.score.utils.LruCacheUtil;

/**
 * The library's picture helpers: BitmapLoader with its memory and disk caches, CameraUtil's pick and capture
 * requests, CropUtil's crop and zoom.
 */
@RunWith(RobolectricTestRunner.class)
public class ImagesTest {

	private Activity activity;

	@Before
	public void setUp() {
		StubServer.start();
		activity = Robolectric.buildActivity(Activity.class).setup().get();
	}

	private static String png(File dir, String name, int w, int h) throws Exception {
		File f = new File(dir, name);
		ImageIO.write(new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB), "png", f);
		return f.getAbsolutePath();
	}

	@Test
	public void bitmapLoaderDownloadsOnceThenServesFromMemoryAndDisk() {
		String url = StubServer.start() + "/uploads/lib" + System.nanoTime() + ".png";
		String cache = FileUtils.getFilePath(activity, Config.LOCAL_ICON);
		BitmapLoader loader = new BitmapLoader(activity);
		ImageView view = new ImageView(activity);
		final Bitmap[] got = new Bitmap[1];
		BitmapLoader.ImageCallBack callBack = new BitmapLoader.ImageCallBack() {
			public void imageLoad(ImageView imageView, Bitmap srcBitmap, String srcPath) {
				got[0] = srcBitmap;
			}
		};
		assertNull(loader.loadBitmap(view, url, callBack, cache, true, false, BitmapLoader.SMALL));
		Device.runUntil(() -> got[0] != null, 15000);
		assertEquals(16, got[0].getWidth());
		assertTrue(new File(cache + Utils.MD5(url) + Config.SUFFIX).exists());
		assertSame(got[0], loader.loadBitmap(view, url, callBack, cache, true, BitmapLoader.SMALL));
		LruCacheUtil.getInstance().clear();
		Bitmap fromDisk = loader.loadBitmap(view, url, callBack, cache, false, false, BitmapLoader.SMALL);
		assertEquals(16, fromDisk.getHeight());
	}

	@Test
	public void picturesOfOneFileNameOnTwoPathsAreCachedApart() {
		String base = StubServer.start() + "/uploads/" + System.nanoTime();
		String cache = FileUtils.getFilePath(activity, Config.LOCAL_ICON);
		final Bitmap[] got = new Bitmap[1];
		BitmapLoader.ImageCallBack callBack = new BitmapLoader.ImageCallBack() {
			public void imageLoad(ImageView imageView, Bitmap srcBitmap, String srcPath) {
				got[0] = srcBitmap;
			}
		};
		BitmapLoader loader = new BitmapLoader(activity);
		loader.loadBitmap(new ImageView(activity), base + "a/same.png", callBack, cache, false, BitmapLoader.SMALL);
		Device.runUntil(() -> got[0] != null, 15000);
		assertNull(loader.loadBitmap(new ImageView(activity), base + "b/same.png", callBack, cache, false, BitmapLoader.SMALL));

		got[0] = null;
		com.weldalia.score.utils.BitmapLoader.ImageCallBack appCallBack = new com.weldalia.score.utils.BitmapLoader.ImageCallBack() {
			public void imageLoad(ImageView imageView, Bitmap bitmap, String imageUrl) {
				got[0] = bitmap;
			}
		};
		com.weldalia.score.utils.BitmapLoader appLoader = new com.weldalia.score.utils.BitmapLoader(activity);
		appLoader.loadBitmap(new ImageView(activity), base + "c/same.png", appCallBack, cache, BitmapLoader.SMALL);
		Device.runUntil(() -> got[0] != null, 15000);
		assertNull(appLoader.loadBitmap(new ImageView(activity), base + "d/same.png", appCallBack, cache, BitmapLoader.SMALL));
		Device.runFor(500);
	}

	@Test
	public void cameraUtilAsksForAPictureOrAPhoto() throws Exception {
		CameraUtil.sendPick(activity);
		ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
		assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
		assertEquals("image/*", pick.intent.getType());
		assertEquals(CameraUtil.PHOTO, pick.requestCode);

		String out = new File(activity.getCacheDir(), "photo.jpg").getAbsolutePath();
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		CameraUtil.sendCamera(activity, out);
		ShadowActivity.IntentForResult camera = shadowOf(activity).getNextStartedActivityForResult();
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
		assertTrue(camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT).toString().endsWith("photo.jpg"));
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
		CameraUtil.sendCamera(activity, out);
		assertEquals("检测到您的SD卡不存在", ShadowToast.getTextOfLatestToast());

		assertEquals(8, CameraUtil.getBitmp(png(activity.getCacheDir(), "small.png", 16, 16)).getWidth());
	}

	@Test
	public void cropUtilCropsLargePicturesAndCopiesSmallOnes() throws Exception {
		File dir = activity.getCacheDir();
		String big = png(dir, "big.png", 600, 800);
		Bitmap cropped = CropUtil.cropBitmap(big, new File(dir, "crop.jpg").getAbsolutePath(), 300, 400, 80);
		assertEquals(300, cropped.getWidth());
		assertEquals(400, cropped.getHeight());
		assertTrue(new File(dir, "crop.jpg").length() > 0);

		String small = png(dir, "small.png", 200, 100);
		assertNull(CropUtil.cropBitmap(small, new File(dir, "copy.png").getAbsolutePath(), 300, 400, 80));
		assertEquals(new File(small).length(), new File(dir, "copy.png").length());

		CropUtil.zoomBitmap(activity, big, new File(dir, "zoom.jpg").getAbsolutePath());
		assertTrue(new File(dir, "zoom.jpg").length() > 0);
	}
}
