/*
 * Single and list reads return zl.s_2 values, the two observe methods return zl.h_2 values, and
 * inserts and deletes return nothing.
 */
package airport.db;

import com.sysazo.travel.data.server.contents.reservation.Reservation;

import java.time.LocalDate;
import java.util.List;

/**
 * Reservations kept on the device; ReservationDaoImpl runs the SQL.
 */
public interface ReservationDao {
    zl.s_2<List<Reservation>> getReservationsBetween(LocalDate from, LocalDate to);

    void deleteAllReservations();

    void insertReservations(List<Reservation> reservations);

    zl.s_2<Reservation> getReservationById(String rsvId);

    zl.s_2<List<Reservation>> getReservationsOn(LocalDate date);

    void deleteReservation(String rsvId);

    void insertReservation(Reservation reservation);

    /**
     * Takes the same LocalDate bounds as getReservationsBetween but returns zl.h_2 instead of
     * zl.s_2.
     */
    zl.h_2<List<Reservation>> observeReservationsBetween(LocalDate from, LocalDate to);

    zl.s_2<List<Reservation>> getAllReservations();

    zl.h_2<Long> observeReservationCount();
}
