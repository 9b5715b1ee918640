/*
 * Builds the calendar and its window on the Swing event thread, registering the printing listener
 * before the frame is sized from its contents and shown.
 */
package com.jalnevik.calendar;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;

// Opens a window holding a Calendar and prints each clicked day.
public class CalendarExample {
    public static void main(String[] args) {
        SwingUtilities.invokeLater(() -> {
            Calendar calendar = new Calendar();
            calendar.addDayClickedListener(date -> System.out.println(date));
            JFrame frame = new JFrame("Calendar");
            // Closing the window ends the whole program.
            frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
            frame.add(calendar);
            frame.pack();
            frame.setVisible(true);
        });
    }
}
