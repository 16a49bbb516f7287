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
import java.io.InputStreamReader;

/**
 * The start command (README): starts the replacement server and the app under Robolectric, shows
 * the launcher, then reads commands, one a line, from standard input and shows the screen after
 * each: tap ID, type ID TEXT, item ID POSITION, enter ID, refresh ID, scroll ID, wait SECONDS, back, restart,
 * show, quit. The screen is printed as its view tree and written as a PNG (system property
 * screen.png, default target/screen.png).
 * Not a test: surefire's name patterns skip it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

    public static void main(String[] args) {
        Result result = JUnitCore.runClasses(Start.class);
        for (Failure failure : result.getFailures()) {
            System.err.println(failure.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void run() throws Exception {
        AppDriver app = new AppDriver();
        File png = new File(System.getProperty("screen.png", "target/screen.png"));
        show(app, png);
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, "UTF-8"));
        String line;
        while ((line = in.readLine()) != null) {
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
                    case "enter":
                        app.enter(words[1]);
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
                        System.out.println("commands: tap ID | type ID TEXT | item ID POSITION | enter ID | refresh ID | scroll ID | wait SECONDS | back | restart | show | quit");
                        continue;
                }
            } catch (RuntimeException e) {
                System.out.println("!! " + e);
            }
            show(app, png);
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
