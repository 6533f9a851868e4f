/*
 * Looks up Android resource ids by name at runtime in the application's own package, so code can
 * reach layouts, views, strings and other resources without a compiled R class. Each getter passes
 * a fixed resource type to Resources.getIdentifier, which returns 0 when no resource matches. One
 * method instead reads a styleable int array from the generated R$styleable class by reflection.
 */
package com.valbetro.yingyongbao.ysdk.utils;

import android.content.Context;

import java.lang.reflect.Field;

public class ResourceUtil {

    public static int getLayoutId(Context context, String name) {
        // For example, the name "ysdk_pop_window_web_layout" is resolved as type "layout" in the
        // calling context's package.
        return context.getResources().getIdentifier(name, "layout", context.getPackageName());
    }

    public static int getStringId(Context context, String name) {
        return context.getResources().getIdentifier(name, "string", context.getPackageName());
    }

    public static int getDrawableId(Context context, String name) {
        return context.getResources().getIdentifier(name, "drawable", context.getPackageName());
    }

    public static int getMipmapId(Context context, String name) {
        return context.getResources().getIdentifier(name, "mipmap", context.getPackageName());
    }

    public static int getStyleId(Context context, String name) {
        return context.getResources().getIdentifier(name, "style", context.getPackageName());
    }

    public static int getId(Context context, String name) {
        return context.getResources().getIdentifier(name, "id", context.getPackageName());
    }

    public static int getColorId(Context context, String name) {
        return context.getResources().getIdentifier(name, "color", context.getPackageName());
    }

    public static int getArrayId(Context context, String name) {
        return context.getResources().getIdentifier(name, "array", context.getPackageName());
    }

    // 通过反射读取 R$styleable 中的数组
    public static int[] getStyleableIntArray(Context context, String name) {
        try {
            // The class name is built from the package name, so this works only when the generated
            // R class is under the application package.
            Field[] fields = Class.forName(context.getPackageName() + ".R$styleable").getFields();
            for (Field f : fields) {
                if (f.getName().equals(name)) {
                    // Styleable arrays are static fields, hence the null receiver; the first field
                    // whose name matches is returned.
                    return (int[]) f.get(null);
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return null;
    }

    public static int getAnimId(Context context, String name) {
        return context.getResources().getIdentifier(name, "anim", context.getPackageName());
    }

}
