package com.capstone.english4kids;

import static org.robolectric.util.reflector.Reflector.reflector;

import android.content.res.Resources;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowResources;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;

/**
 * Host set-up: a device's getIdentifier takes "@drawable/a" as "drawable/a"; Robolectric's returns
 * 0 for it, so this strips the leading '@' as the device does.
 */
@Implements(Resources.class)
public class DeviceResourcesShadow extends ShadowResources {

    @RealObject private Resources resources;

    @Implementation
    protected int getIdentifier(String name, String defType, String defPackage) {
        return reflector(ResourcesDirect.class, resources)
                .getIdentifier(name.startsWith("@") ? name.substring(1) : name, defType, defPackage);
    }

    @ForType(Resources.class)
    interface ResourcesDirect {
        @Direct
        int getIdentifier(String name, String defType, String defPackage);
    }
}
