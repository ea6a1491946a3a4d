/*
 * Stand-in for the device's OpenGL ES renderer, which is not rebuilt here: a GL10 that accepts
 * every call and draws nothing, handing out fresh texture ids. Whoever runs the game without a
 * device passes it to the GLGame's renderer methods, doing the GL thread's part.
 */
package com.obrovia.romeorocket.renderer;

import java.lang.reflect.Proxy;
import java.util.concurrent.atomic.AtomicInteger;

import javax.microedition.khronos.opengles.GL10;

public final class StandInGL {
    private StandInGL() {
    }

    public static GL10 create() {
        final AtomicInteger lastTextureId = new AtomicInteger();
        return (GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(), new Class<?>[]{GL10.class},
                (proxy, method, args) -> {
                    switch (method.getName()) {
                        case "glGenTextures":
                            int[] ids = (int[]) args[1];
                            for (int i = 0; i < (Integer) args[0]; i++) {
                                ids[(Integer) args[2] + i] = lastTextureId.incrementAndGet();
                            }
                            return null;
                        case "hashCode":
                            return System.identityHashCode(proxy);
                        case "equals":
                            return proxy == args[0];
                        case "toString":
                            return "StandInGL";
                        default:
                            Class<?> type = method.getReturnType();
                            if (type == boolean.class) {
                                return false;
                            }
                            return type == int.class ? (Object) 0 : null;
                    }
                });
    }
}
