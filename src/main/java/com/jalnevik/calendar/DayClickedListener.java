/*
 * Receives the date of each day button clicked in the calendar.
 */
package com.jalnevik.calendar;

import java.time.LocalDate;
import java.util.EventListener;

public interface DayClickedListener extends EventListener {
    void dayClicked(LocalDate date);
}
