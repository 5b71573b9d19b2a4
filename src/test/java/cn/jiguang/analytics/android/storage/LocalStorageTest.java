/*
 * Checks LocalStorage against Robolectric's application context: a long kept by key with a
 * caller-supplied default, objects and lists written to named files in the files directory, and
 * the failure paths. Unreadable or wrong-typed content should load as null or an empty list and
 * lose its file. A null context or a null list should log a warning and leave the files alone.
 */
package cn.jiguang.analytics.android.storage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.util.Log;

import cn.jiguang.analytics.android.log.CommonTagLogger;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class LocalStorageTest {

	private final Context context = RuntimeEnvironment.getApplication();

	private File file(String name) {
		return new File(context.getFilesDir(), name);
	}

	/**
	 * Matches any WARN entry under the common tag, whatever its text, so a warning logged earlier
	 * in the same test also counts.
	 */
	private boolean warned() {
		return ShadowLog.getLogsForTag(new CommonTagLogger().getCommonTag()).stream()
				.anyMatch(item -> item.type == Log.WARN);
	}

	@Test
	public void keepsLongByKey() {
		LocalStorage storage = LocalStorage.getInstance(context);
		storage.putLong("sid", 42L);
		assertEquals(42L, storage.getLong("sid", 7L));
		assertEquals(7L, storage.getLong("absent", 7L));
	}

	@Test
	public void savesAndLoadsObject() throws Exception {
		LocalStorage.saveObject(context, "obj", "value");
		assertEquals("value", LocalStorage.loadObject(context, "obj"));
		assertNull(LocalStorage.loadObject(context, "missing"));

		// Drops earlier entries so that warned() below reflects only the failed load.
		ShadowLog.clear();
		try (FileOutputStream out = new FileOutputStream(file("bad"))) {
			out.write("not an object".getBytes());
		}
		assertNull(LocalStorage.loadObject(context, "bad"));
		assertTrue(warned());
		assertFalse(file("bad").exists());
	}

	@Test
	public void savesAndLoadsList() {
		LocalStorage.saveList(context, "list", new ArrayList<>(Arrays.asList("a", "b")));
		assertEquals(Arrays.asList("a", "b"), LocalStorage.loadList(context, "list"));

		LocalStorage.saveObject(context, "notList", "value");
		// An object that is not a list loads as an empty list, not null, and its file is removed.
		assertTrue(LocalStorage.loadList(context, "notList").isEmpty());
		assertFalse(file("notList").exists());
	}

	@Test
	public void nullListWarnsAndWritesNothing() {
		LocalStorage.saveList(context, "list", null);
		assertTrue(warned());
		assertFalse(file("list").exists());
	}

	@Test
	public void deletesFileButNotWithoutContext() {
		LocalStorage.saveObject(context, "obj", "value");
		LocalStorage.deleteFile(null, "obj");
		assertTrue(warned());
		assertTrue(file("obj").exists());
		// With a null context both loads return null, whereas loadList returns an empty list for
		// wrong-typed content.
		assertNull(LocalStorage.loadObject(null, "obj"));
		assertNull(LocalStorage.loadList(null, "obj"));

		LocalStorage.deleteFile(context, "obj");
		assertFalse(file("obj").exists());
	}
}
