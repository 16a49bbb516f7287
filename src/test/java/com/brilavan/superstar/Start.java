package com.brilavan.superstar;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * The start command (README): starts the replacement server and the app under Robolectric, shows
 * the launcher, then reads commands, one a line, from standard input and shows the screen after
 * each: tap ID, type ID TEXT, item ID POSITION, refresh ID, scroll ID, wait SECONDS, child ID N,
 * key ID KEY, touch ID, page ID N, back, restart, show, quit. The screen is printed as its view tree
 * and written as a PNG (system property screen.png, default target/screen.png).
 * An activity class name as the first argument starts from that activity instead of the launcher.
 * Not a test: surefire's name patterns skip it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

    public static void main(String[] args) {
        if (args.length > 0) {
            // the activity to start from, e.g. com.brilavan.superstar.MainActivity (the older screens)
            System.setProperty("start.activity", args[0]);
        }
        Result result = JUnitCore.runClasses(Start.class);
        for (Failure failure : result.getFailures()) {
            System.err.println(failure.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void run() throws Exception {
        String launcher = System.getProperty("start.activity");
        AppDriver app = launcher == null ? new AppDriver()
                : new AppDriver(Class.forName(launcher).asSubclass(android.app.Activity.class));
        File png = new File(System.getProperty("screen.png", "target/screen.png"));
        show(app, png);
        // standard input is read on a thread of its own, so that the app runs on while no command is there
        final BlockingQueue<String> lines = new LinkedBlockingQueue<>();
        Thread reader = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    BufferedReader in = new BufferedReader(new InputStreamReader(System.in, "UTF-8"));
                    for (String line = in.readLine(); line != null; line = in.readLine()) {
                        lines.add(line);
                    }
                } catch (IOException e) {
                    System.out.println("!! " + e);
                }
                lines.add("quit");
            }
        });
        reader.setDaemon(true);
        reader.start();
        commands(app, lines, png);
    }

    /**
     * Carries out the commands, one a line, until quit (the end of the input gives one) and shows
     * the screen after each. While no command is there the app runs on as on a device: its main
     * looper turns and its clock keeps pace with real time.
     */
    static void commands(AppDriver app, BlockingQueue<String> lines, File png) throws Exception {
        long since = System.currentTimeMillis();
        while (true) {
            String line = lines.poll(20, TimeUnit.MILLISECONDS);
            if (line == null) {
                long now = System.currentTimeMillis();
                app.waitFor(now - since);
                since = now;
                continue;
            }
            String[] words = line.trim().split("\\s+", 3);
            try {
                switch (words[0]) {
                    case "tap":
                        app.tap(words[1]);
                        break;
                    case "type":
                        app.type(words[1], words.length > 2 ? words[2] : "");
                        break;
                    case "item":
                        app.item(words[1], Integer.parseInt(words[2]));
                        break;
                    case "refresh":
                        app.refresh(words[1]);
                        break;
                    case "scroll":
                        app.scroll(words[1]);
                        break;
                    case "wait":
                        app.waitFor(Math.round(Double.parseDouble(words[1]) * 1000));
                        break;
                    case "child":
                        app.child(words[1], Integer.parseInt(words[2]));
                        break;
                    case "touch":
                        app.touch(words[1]);
                        break;
                    case "page":
                        app.page(words[1], Integer.parseInt(words[2]));
                        break;
                    case "key":
                        app.key(words[1], words[2]);
                        break;
                    case "back":
                        app.back();
                        break;
                    case "restart":
                        app.restart();
                        break;
                    case "show":
                        app.settle();
                        break;
                    case "quit":
                        return;
                    case "":
                        continue;
                    default:
                        System.out.println("commands: tap ID | type ID TEXT | item ID POSITION | refresh ID | scroll ID | wait SECONDS | child ID N | key ID KEY | touch ID | page ID N | back | restart | show | quit");
                        continue;
                }
            } catch (RuntimeException e) {
                System.out.println("!! " + e);
            }
            show(app, png);
            since = System.currentTimeMillis();
        }
    }

    private static void show(AppDriver app, File png) throws Exception {
        app.print(System.out);
        String toast = app.newToast();
        if (toast != null) {
            System.out.println("== toast \"" + toast + "\"");
        }
        app.png(png);
        System.out.println("== window written to " + png.getAbsolutePath());
        System.out.println("> ");
    }
}
