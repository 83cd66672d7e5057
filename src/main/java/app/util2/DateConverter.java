package app.util2;

import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.util.Date;
import java.util.Objects;

public abstract class DateConverter {
    /**
     * Takes the calendar date in UTC, not the device zone. For example, 23:30 at UTC-5 is 04:30
     * UTC, which gives the next day.
     */
    public static final LocalDate toLocalDate2(Date existingDate) {
        Objects.requireNonNull(existingDate);

        Instant instant = existingDate.toInstant();
        ZonedDateTime zonedDateTime = instant.atZone(ZoneOffset.UTC);
        LocalDate newDate = zonedDateTime.toLocalDate();

        Objects.requireNonNull(newDate);
        return newDate;
    }
}
