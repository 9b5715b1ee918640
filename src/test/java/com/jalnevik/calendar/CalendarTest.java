/*
 * Checks the calendar through its children: a title label first, then a grid panel of seven
 * weekday headers, blank labels before the first weekday and one button per day, faking drags with
 * press and release events.
 */
package com.jalnevik.calendar;

import static org.junit.Assert.assertEquals;

import java.awt.Component;
import java.awt.event.MouseEvent;
import java.time.LocalDate;
import java.time.format.TextStyle;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;

import org.junit.Test;

public class CalendarTest {
    /**
     * JUnit creates a new test instance for each test method, so every test starts from a fresh
     * calendar showing the current month.
     */
    private final Calendar calendar = new Calendar();
    private final LocalDate today = LocalDate.now();

    private String title(LocalDate date) {
        return date.getMonth().getDisplayName(TextStyle.FULL, Locale.getDefault()) + " " + date.getYear();
    }

    private String label() {
        return ((JLabel) calendar.getComponents()[0]).getText();
    }

    private Component[] cells() {
        return ((JPanel) calendar.getComponents()[1]).getComponents();
    }

    private void drag(Component target, int fromY, int toY) {
        // Only the y coordinate differs between press and release, so each drag is purely
        // vertical.
        target.dispatchEvent(new MouseEvent(target, MouseEvent.MOUSE_PRESSED, 0, 0, 10, fromY, 1, false));
        target.dispatchEvent(new MouseEvent(target, MouseEvent.MOUSE_RELEASED, 0, 0, 10, toY, 1, false));
    }

    @Test
    public void showsCurrentMonth() {
        assertEquals(title(today), label());
        Component[] cells = cells();
        String[] weekdays = {"Mon", "Tue", "Wed", "Thu", "Fri", "Sat", "Sun"};
        for (int i = 0; i < 7; i++) {
            assertEquals(weekdays[i], ((JLabel) cells[i]).getText());
        }
        // Weeks start on Monday: a month starting on Wednesday gives 3 minus 1 = 2 blanks, so day
        // 1 sits at index 6 + 2 + 1 = 9.
        int blanks = today.withDayOfMonth(1).getDayOfWeek().getValue() - 1;
        for (int i = 7; i < 7 + blanks; i++) {
            assertEquals("", ((JLabel) cells[i]).getText());
        }
        assertEquals(7 + blanks + today.lengthOfMonth(), cells.length);
        for (int day = 1; day <= today.lengthOfMonth(); day++) {
            assertEquals(String.valueOf(day), ((JButton) cells[6 + blanks + day]).getText());
        }
    }

    @Test
    public void verticalDragOverFiftyPixelsSwitchesMonth() {
        // Drags of exactly 50 pixels in either direction must leave the month unchanged.
        drag(calendar, 100, 50);
        drag(calendar, 50, 100);
        assertEquals(title(today), label());
        // Each upward 100-pixel drag advances one month, so twelve reach the same month next year,
        // and downward drags go back.
        for (int i = 0; i < 12; i++) {
            drag(calendar, 100, 0);
        }
        assertEquals(title(today.plusYears(1)), label());
        for (int i = 0; i < 12; i++) {
            drag(calendar, 0, 100);
        }
        assertEquals(title(today), label());
        // A drag that starts on a day button must still switch the month.
        drag(cells()[cells().length - 1], 100, 0);
        assertEquals(title(today.plusMonths(1)), label());
    }

    @Test
    public void dayClickReachesListenersUntilRemoved() {
        List<LocalDate> clicked = new ArrayList<>();
        DayClickedListener listener = clicked::add;
        calendar.addDayClickedListener(listener);
        Component[] cells = cells();
        JButton lastDay = (JButton) cells[cells.length - 1];
        lastDay.doClick();
        assertEquals(List.of(today.withDayOfMonth(today.lengthOfMonth())), clicked);
        calendar.removeDayClickedListener(listener);
        // Once removed, the listener gets nothing, so the list keeps one date.
        lastDay.doClick();
        assertEquals(1, clicked.size());
    }
}
