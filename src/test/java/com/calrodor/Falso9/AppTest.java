/*
 * Checks under Robolectric that the app's manifest entries and packaged resources load as
 * expected: the package name, label, icon and theme, every generated resource id, the splash
 * theme's attributes, and a few integer and string settings. Each test reads from the Application
 * and Resources captured when its test instance is built, so the tests need no set order.
 */
package com.calrodor.Falso9;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.content.res.Resources;
import android.content.res.TypedArray;
import java.lang.reflect.Field;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
  private final Application app = RuntimeEnvironment.getApplication();
  private final Resources res = app.getResources();

  @Test
  public void appStartsFromItsManifest() {
    ApplicationInfo info = app.getApplicationInfo();
    assertEquals("com.calrodor.Falso9", app.getPackageName());
    assertEquals("Falso9", info.loadLabel(app.getPackageManager()).toString());
    assertEquals(R.mipmap.ic_launcher, info.icon);
    assertEquals(R.style.AppTheme, info.theme);
  }

  @Test
  public void everyIdNamesItsResource() throws Exception {
    // Walks every nested class of R by reflection, so each generated field is checked without
    // listing names; a type with no fields adds no checks.
    for (Class<?> type : R.class.getDeclaredClasses()) {
      for (Field field : type.getDeclaredFields()) {
        // The fields are static, so a null receiver is enough.
        int id = field.getInt(null);
        assertEquals(type.getSimpleName(), res.getResourceTypeName(id));
        // Resource entry names may hold dots where R field names use underscores, so the dots are
        // mapped before comparing.
        assertEquals(field.getName(), res.getResourceEntryName(id).replace('.', '_'));
        if (type == R.drawable.class || type == R.mipmap.class) assertNotNull(res.getDrawable(id, null));
        // Opening and closing the stream proves the raw file is packaged; a missing one throws and
        // fails the test.
        if (type == R.raw.class) res.openRawResource(id).close();
      }
    }
  }

  @Test
  public void themesResolveTheirColours() {
    int[] attrs = {android.R.attr.colorPrimary, android.R.attr.colorPrimaryDark,
        android.R.attr.editTextBackground, android.R.attr.windowBackground};
    Resources.Theme splash = res.newTheme();
    splash.applyStyle(R.style.Theme_App_SplashScreen, true);
    // The TypedArray indices below follow the order of attrs, so reordering attrs breaks those
    // assertions.
    TypedArray a = splash.obtainStyledAttributes(attrs);
    assertEquals(0xff023c69, a.getColor(0, 0));
    assertEquals(0xffffffff, a.getColor(1, 0));
    assertEquals(R.drawable.rn_edit_text_material, a.getResourceId(2, 0));
    assertEquals(R.color.splashscreen_background, a.getResourceId(3, 0));
    // The array must not be read after it is recycled.
    a.recycle();
  }

  @Test
  public void expoSettingsReadBack() {
    assertEquals(8081, res.getInteger(R.integer.react_native_dev_server_port));
    assertEquals("contain", res.getString(R.string.expo_splash_screen_resize_mode));
    assertEquals("false", res.getString(R.string.expo_splash_screen_status_bar_translucent));
    assertEquals("automatic", res.getString(R.string.expo_system_ui_user_interface_style));
  }
}
