/*
 * Swing panel that shows one month as a grid of day buttons, starting at the current month, and
 * reports clicked days to registered listeners. buildCalendar rebuilds the whole grid from the
 * shared year and month fields: weekday headings, then leading blank cells, then one button per
 * day. A vertical drag on the panel or on a day button steps the month forward or back and
 * rebuilds the grid. Clicking a day button passes its date to every registered DayClickedListener.
 */
package com.jalnevik.calendar;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.Serializable;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.TextStyle;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

import net.miginfocom.swing.MigLayout;

public class Calendar extends JPanel implements Serializable {
    /**
     * Read once when the panel is created; year and month start from it and afterwards change only
     * through the month-step methods.
     */
    LocalDateTime dayTime = LocalDateTime.now();
    private int year = dayTime.getYear();
    private int month = dayTime.getMonthValue();


    private final MigLayout layout;
    private final JLabel monthYearLabel;
    private final JPanel calendarGrid;
    private final List<DayClickedListener> dayClickedListeners = new ArrayList<>();


    public Calendar() {
        // wrap 7 starts a new row after every seventh component, so the seven headings form the
        // first row and the days then fall into week rows.
        layout = new MigLayout("wrap 7", "[grow][grow][grow][grow][grow][grow][grow]", "[grow]");
        setLayout(new BorderLayout());

        monthYearLabel = new JLabel();
        monthYearLabel.setHorizontalAlignment(SwingConstants.CENTER);
        monthYearLabel.setFont(new Font("Arial", Font.BOLD, 16));
        add(monthYearLabel, BorderLayout.NORTH);

        calendarGrid = new JPanel(layout);
        add(calendarGrid, BorderLayout.CENTER);

        buildCalendar();

        addMouseListener(new SwipeListener());
        addMouseMotionListener(new SwipeListener());
    }

    private void buildCalendar() {
        calendarGrid.removeAll();
        updateMonthYearLabel();

        LocalDate firstDayOfMonth = LocalDate.of(year, month, 1);
        // Monday is 1 and Sunday is 7, so a month starting on Wednesday (3) gets two blank cells
        // and one starting on Sunday gets six.
        int startDayOfWeek = firstDayOfMonth.getDayOfWeek().getValue();

        addDayLabels();

        // empty cells so the first day lands under its weekday (Monday first)
        for (int i = 1; i < startDayOfWeek; i++) {
            calendarGrid.add(new JLabel(""));
        }

        int daysInMonth = firstDayOfMonth.lengthOfMonth();
        for (int day = 1; day <= daysInMonth; day++) {
            LocalDate date = LocalDate.of(year, month, day);
            JButton dayButton = createDayButton(date);
            calendarGrid.add(dayButton, "grow");
        }

        // Components were removed and added, so the layout must be redone and the old buttons
        // painted over.
        revalidate();
        repaint();
    }

    private void updateMonthYearLabel() {
        LocalDate currentDate = LocalDate.of(year, month, 1);
        String monthName = currentDate.getMonth().getDisplayName(TextStyle.FULL, Locale.getDefault());
        monthYearLabel.setText(monthName + " " + year);
    }

    private void addDayLabels() {
        calendarGrid.add(new JLabel("Mon", SwingConstants.CENTER));
        calendarGrid.add(new JLabel("Tue", SwingConstants.CENTER));
        calendarGrid.add(new JLabel("Wed", SwingConstants.CENTER));
        calendarGrid.add(new JLabel("Thu", SwingConstants.CENTER));
        calendarGrid.add(new JLabel("Fri", SwingConstants.CENTER));
        calendarGrid.add(new JLabel("Sat", SwingConstants.CENTER));
        calendarGrid.add(new JLabel("Sun", SwingConstants.CENTER));
    }

    private JButton createDayButton(LocalDate date) {
        JButton button = new JButton(String.valueOf(date.getDayOfMonth()));
        button.setFocusPainted(false);
        button.setPreferredSize(new Dimension(20, 20));
        // The button receives its own mouse events, so they never reach the panel's listener;
        // swipes that start on a day need this listener too.
        button.addMouseListener(new SwipeListener());

        button.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                fireDayClickedEvent(date);
            }
        });

        return button;
    }


    // a vertical drag of more than 50 pixels switches the month
    private class SwipeListener extends MouseAdapter {
        private int startY;

        @Override
        public void mousePressed(MouseEvent e) {
            startY = e.getY();
        }

        @Override
        public void mouseReleased(MouseEvent e) {
            int endY = e.getY();
            // Y grows downward, so an upward drag (start 300, end 200) gives 100 and shows the
            // next month, a downward drag shows the previous one, and a drag of 50 pixels or less
            // does nothing.
            if (startY - endY > 50) {
                moveToNextMonth();
            } else if (endY - startY > 50) {
                moveToPreviousMonth();
            }
        }
    }

    private void moveToNextMonth() {
        // December wraps to January of the following year.
        if (month == 12) {
            month = 1;
            year++;
        } else {
            month++;
        }
        buildCalendar();
    }

    private void moveToPreviousMonth() {
        if (month == 1) {
            month = 12;
            year--;
        } else {
            month--;
        }
        buildCalendar();
    }

    public void addDayClickedListener(DayClickedListener listener) {
        dayClickedListeners.add(listener);
    }

    public void removeDayClickedListener(DayClickedListener listener) {
        dayClickedListeners.remove(listener);
    }

    /**
     * Listeners run in registration order, and one added twice runs twice; adding or removing a
     * listener during dispatch would break the iteration over the ArrayList.
     */
    private void fireDayClickedEvent(LocalDate date) {
        for (DayClickedListener listener : dayClickedListeners) {
            listener.dayClicked(date);
        }
    }
}
