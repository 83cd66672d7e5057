package app.util2;

import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.util.Date;
import java.util.Objects;

public abstract class DateConverter {
    /**
     * Takes the calendar date in the device zone, the zone CalendarUtils builds its days in, so a
     * day's start turns back into that same day.
     */
    public static final LocalDate toLocalDate2(Date existingDate) {
        Objects.requireNonNull(existingDate);

        Instant instant = existingDate.toInstant();
        ZonedDateTime zonedDateTime = instant.atZone(ZoneId.systemDefault());
        LocalDate newDate = zonedDateTime.toLocalDate();

        Objects.requireNonNull(newDate);
        return newDate;
    }
}
