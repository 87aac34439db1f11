/*
 * Checks under Robolectric that the app's generated R ids, manifest entries and themes resolve as
 * expected, each test reading through one application context and its Resources.
 */
package com.torronia.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Color;
import java.lang.reflect.Field;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ResourcesTest {
  private final Context context = RuntimeEnvironment.getApplication();
  private final Resources resources = context.getResources();

  @Test
  public void everyIdOfRNamesAResourceOfItsTypeAndName() throws Exception {
    for (Class<?> type : R.class.getDeclaredClasses()) {
      for (Field field : type.getDeclaredFields()) {
        // Fields of R's nested classes are static ints, so getInt(null) reads each id without an
        // instance.
        int id = field.getInt(null);
        assertEquals(field.getName(), type.getSimpleName(), resources.getResourceTypeName(id));
        // Entry names may contain dots that R field names turn into underscores, e.g.
        // Theme.App.SplashScreen becomes Theme_App_SplashScreen, so names are compared after that
        // swap.
        assertEquals(field.getName(), resources.getResourceEntryName(id).replace('.', '_'));
        if (type == R.drawable.class || type == R.mipmap.class) {
          assertNotNull(field.getName(), resources.getDrawable(id, null));
        } else if (type == R.raw.class) {
          // Opening the stream proves the raw file exists, since a missing one throws; closing it
          // releases the handle.
          resources.openRawResource(id).close();
        }
      }
    }
  }

  @Test
  public void hostReadsTheAppFromTheManifest() {
    ApplicationInfo info = context.getApplicationInfo();
    assertEquals("Torronia", context.getPackageManager().getApplicationLabel(info).toString());
    assertEquals(R.mipmap.ic_launcher, info.icon);
    assertEquals(R.style.AppTheme, info.theme);
  }

  @Test
  public void splashThemeKeepsTheAppColoursOnAWhiteWindow() {
    Resources.Theme theme = resources.newTheme();
    theme.applyStyle(R.style.Theme_App_SplashScreen, true);
    TypedArray values = theme.obtainStyledAttributes(
        new int[] {android.R.attr.windowBackground, android.R.attr.colorPrimary});
    // The default 0 is transparent black, so an unset attribute fails instead of matching white.
    assertEquals(Color.WHITE, values.getColor(0, 0));
    assertEquals(resources.getColor(R.color.colorPrimary, null), values.getColor(1, 0));
    values.recycle();
  }

  @Test
  public void devServerIsOnThisMachine() {
    assertEquals("localhost", resources.getString(R.string.react_native_dev_server_ip));
    assertEquals(8081, resources.getInteger(R.integer.react_native_dev_server_port));
  }
}
