/*
 * Stand-in for ARouter's route table. On first use it reads every class file in the class path's
 * directories and jars, loads those whose bytes name @Route, and maps each @Route path to its
 * class. Providers are made once per class and init()-ed with the application context.
 */
package com.alibaba.android.arouter.core;

import android.content.Context;
import android.os.Bundle;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.template.IProvider;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.JarURLConnection;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;
import java.util.stream.Stream;

public final class LogisticsCenter {
    private static final byte[] ROUTE_DESCRIPTOR =
            ("L" + Route.class.getName().replace('.', '/') + ";").getBytes(StandardCharsets.US_ASCII);

    private static Context context;
    private static Map<String, Class<?>> routes;
    private static final Map<Class<?>, IProvider> providers = new HashMap<>();

    private LogisticsCenter() {
    }

    public static synchronized void init(Context appContext) {
        context = appContext.getApplicationContext();
    }

    public static synchronized Context context() {
        if (context == null) {
            throw new IllegalStateException("ARouter::Init::Invoke init(context) first!");
        }
        return context;
    }

    /** Sets the postcard's destination and type; throws IllegalStateException for an unknown path. */
    public static void completion(Postcard postcard) {
        Class<?> target = routes().get(postcard.getPath());
        if (target == null) {
            // In this stub an unknown path throws IllegalStateException, unlike ARouter, which
            // throws its NoRouteFoundException here.
            throw new IllegalStateException("There is no route matched the path [" + postcard.getPath() + "]");
        }
        postcard.setDestination(target);
        if (IProvider.class.isAssignableFrom(target)) {
            postcard.setType(RouteType.PROVIDER);
            postcard.setProvider(provider(target));
        } else if (android.app.Activity.class.isAssignableFrom(target)) {
            postcard.setType(RouteType.ACTIVITY);
        } else {
            postcard.setType(RouteType.FRAGMENT);
        }
    }

    /** The @Route provider class that implements service, or null. */
    public static Class<?> findService(Class<?> service) {
        for (Class<?> target : routes().values()) {
            if (IProvider.class.isAssignableFrom(target) && service.isAssignableFrom(target)) {
                return target;
            }
        }
        return null;
    }

    public static synchronized IProvider provider(Class<?> target) {
        IProvider provider = providers.get(target);
        if (provider == null) {
            provider = (IProvider) newInstance(target);
            provider.init(context());
            providers.put(target, provider);
        }
        return provider;
    }

    /** A new androidx or platform Fragment with the extras as its arguments. */
    @SuppressWarnings("deprecation")
    public static Object fragment(Class<?> target, Bundle extras) {
        Object fragment = newInstance(target);
        if (fragment instanceof androidx.fragment.app.Fragment) {
            ((androidx.fragment.app.Fragment) fragment).setArguments(extras);
        } else if (fragment instanceof android.app.Fragment) {
            ((android.app.Fragment) fragment).setArguments(extras);
        }
        return fragment;
    }

    private static Object newInstance(Class<?> target) {
        try {
            return target.getConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot create " + target.getName(), e);
        }
    }

    private static synchronized Map<String, Class<?>> routes() {
        if (routes == null) {
            routes = Collections.unmodifiableMap(scan());
        }
        return routes;
    }

    private static Map<String, Class<?>> scan() {
        ClassLoader loader = LogisticsCenter.class.getClassLoader();
        Set<URL> roots = new LinkedHashSet<>();
        try {
            // Directories on the class path, and the root (directory or jar) holding this class.
            Enumeration<URL> dirs = loader.getResources("");
            while (dirs.hasMoreElements()) {
                roots.add(dirs.nextElement());
            }
            String self = LogisticsCenter.class.getName().replace('.', '/') + ".class";
            URL own = loader.getResource(self);
            if (own != null) {
                String url = own.toString();
                roots.add(new URL(url.substring(0, url.length() - self.length())));
            }
        } catch (IOException e) {
            throw new IllegalStateException("Cannot list the class path", e);
        }
        Map<String, Class<?>> found = new HashMap<>();
        for (URL root : roots) {
            try {
                if ("jar".equals(root.getProtocol())) {
                    scanJar(((JarURLConnection) root.openConnection()).getJarFile(), loader, found);
                } else if ("file".equals(root.getProtocol())) {
                    scanDirectory(new File(root.toURI()).toPath(), loader, found);
                }
            } catch (IOException | URISyntaxException e) {
                throw new IllegalStateException("Cannot read " + root, e);
            }
        }
        return found;
    }

    private static void scanDirectory(Path dir, ClassLoader loader, Map<String, Class<?>> found) throws IOException {
        if (!Files.isDirectory(dir)) {
            return;
        }
        try (Stream<Path> files = Files.walk(dir)) {
            for (Path file : (Iterable<Path>) files::iterator) {
                String name = dir.relativize(file).toString().replace(File.separatorChar, '/');
                if (name.endsWith(".class") && contains(Files.readAllBytes(file))) {
                    register(name, loader, found);
                }
            }
        }
    }

    private static void scanJar(JarFile jar, ClassLoader loader, Map<String, Class<?>> found) throws IOException {
        Enumeration<JarEntry> entries = jar.entries();
        while (entries.hasMoreElements()) {
            JarEntry entry = entries.nextElement();
            if (entry.getName().endsWith(".class")) {
                try (InputStream in = jar.getInputStream(entry)) {
                    if (contains(in.readAllBytes())) {
                        register(entry.getName(), loader, found);
                    }
                }
            }
        }
    }

    private static void register(String classFile, ClassLoader loader, Map<String, Class<?>> found) {
        String className = classFile.substring(0, classFile.length() - ".class".length()).replace('/', '.');
        try {
            Class<?> type = Class.forName(className, false, loader);
            Route route = type.getAnnotation(Route.class);
            if (route != null) {
                found.put(route.path(), type);
            }
        } catch (ClassNotFoundException | LinkageError e) {
            // A class that cannot be loaded here is no route target.
        }
    }

    private static boolean contains(byte[] bytes) {
        outer:
        for (int i = 0; i <= bytes.length - ROUTE_DESCRIPTOR.length; i++) {
            for (int j = 0; j < ROUTE_DESCRIPTOR.length; j++) {
                if (bytes[i + j] != ROUTE_DESCRIPTOR[j]) {
                    continue outer;
                }
            }
            return true;
        }
        return false;
    }
}
