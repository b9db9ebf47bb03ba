package com.dalnorel;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;

import net.fabricmc.loader.launch.Launch;
import net.minecraft.class_310;
import net.minecraft.client.main.Main;

import org.junit.jupiter.api.extension.ExtendWith;
import org.junit.jupiter.api.extension.ExtensionContext;
import org.junit.jupiter.api.extension.InvocationInterceptor;
import org.junit.jupiter.api.extension.ReflectiveInvocationContext;

/**
 * Each test method runs as the README's start runs the mod: in a game freshly booted by the
 * stand-in loader (mixins applied, entry points run), with a new stand-in client.
 */
@ExtendWith(GameTest.InGame.class)
public abstract class GameTest {

    protected static class_310 client() {
        return class_310.method_1551();
    }

    /** Runs console commands and returns what they printed. */
    protected static String run(String... commands) {
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setOut(new PrintStream(printed, true, StandardCharsets.UTF_8));
        try {
            for (String command : commands) Main.execute(command);
        } finally {
            System.setOut(out);
        }
        return printed.toString(StandardCharsets.UTF_8);
    }

    static final class InGame implements InvocationInterceptor {
        @Override
        public void interceptTestMethod(Invocation<Void> invocation, ReflectiveInvocationContext<Method> context,
                ExtensionContext extensionContext) throws Throwable {
            invocation.skip();
            ClassLoader game = Launch.boot();
            game.loadClass("net.minecraft.class_310").getConstructor().newInstance();
            Class<?> type = game.loadClass(context.getExecutable().getDeclaringClass().getName());
            Constructor<?> constructor = type.getDeclaredConstructor();
            constructor.setAccessible(true);
            Method test = type.getDeclaredMethod(context.getExecutable().getName());
            test.setAccessible(true);
            try {
                test.invoke(constructor.newInstance());
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
        }
    }
}
