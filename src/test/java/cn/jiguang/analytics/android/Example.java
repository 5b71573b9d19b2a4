/*
 * Runs the storage and logging API inside a Robolectric application and prints each result instead
 * of asserting it. A long is kept by key through the shared instance, while a list and an object
 * go through the static file calls. The object is then deleted and loaded again, and finally one
 * info entry is logged and every entry under the common tag is printed.
 */
package cn.jiguang.analytics.android;

import android.content.Context;

import cn.jiguang.analytics.android.log.CommonTagLogger;
import cn.jiguang.analytics.android.log.LogFacade;
import cn.jiguang.analytics.android.storage.LocalStorage;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

// Uses the library as an app does, with Robolectric as the Android host: mvn -q test -Dtest=Example
@RunWith(RobolectricTestRunner.class)
public class Example {

	@Test
	public void run() {
		Context context = RuntimeEnvironment.getApplication();
		LocalStorage storage = LocalStorage.getInstance(context);
		storage.putLong("lastSession", 1700000000000L);
		System.out.println("long: " + storage.getLong("lastSession", 0L));

		LocalStorage.saveList(context, "events", new ArrayList<>(Arrays.asList("start", "click", "stop")));
		System.out.println("list: " + LocalStorage.loadList(context, "events"));
		LocalStorage.saveObject(context, "user", "alice");
		System.out.println("object: " + LocalStorage.loadObject(context, "user"));
		LocalStorage.deleteFile(context, "user");
		// Prints null, which is what LocalStorageTest expects from loading a name that has no
		// file.
		System.out.println("after delete: " + LocalStorage.loadObject(context, "user"));

		LogFacade.info("Example", "done");
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(new CommonTagLogger().getCommonTag())) {
			System.out.println("log " + item.type + ": " + item.msg);
		}
	}
}
