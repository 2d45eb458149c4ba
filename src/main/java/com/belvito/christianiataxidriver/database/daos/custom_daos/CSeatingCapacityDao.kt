/*
 * Wraps the seating-capacity DAO in a singleton, so callers get plain results and never handle a
 * missing DAO. Each call goes through a safe call: a null DAO gives null, or an empty list when
 * saving. Reads either filter by a capacity value or return every row, and getAllSeatingCapacity
 * takes that value from the driver stored in preferences.
 */
package com.belvito.christianiataxidriver.database.daos.custom_daos

import com.belvito.christianiataxidriver.database.MyRoomDatabase
import com.belvito.christianiataxidriver.database.entities.room_entities.SeatingCapacity
import com.belvito.christianiataxidriver.models.Driver
import com.belvito.christianiataxidriver.models.SeatingCapicity
import com.belvito.christianiataxidriver.util.PrefsUtil

object CSeatingCapacityDao {

    /**
     * When several rows share the value, only the first is returned; an empty or null result gives
     * null.
     */
    fun getByValue(value: Int): SeatingCapacity? {
        val list = MyRoomDatabase.instance.seatingCapacityDao()?.getByValue(value = value)

        return if (list != null && list.isNotEmpty()) list[0] else null
    }

    fun getSeatingCapacityById(id: Long): SeatingCapacity? {
        return MyRoomDatabase.instance.seatingCapacityDao()?.getSeatingCapacityById(id)
    }

    fun getAllSeatingCapacityForValue(value: Int): List<SeatingCapacity>? {
        // A negative value means no filter. For example, -1 returns all rows, while 0 or more goes
        // to the value query.
        return if (value > -1) {
            MyRoomDatabase.instance.seatingCapacityDao()?.getSeatingCapacityForValue(value)
        } else {
            MyRoomDatabase.instance.seatingCapacityDao()?.getAll()
        }
    }

    // Defaults to a capacity of 4 when the driver has none set
    fun getAllSeatingCapacity(): List<SeatingCapacity>? {
            val driver: Driver? = PrefsUtil.getDriverObject()
            val seatingCapicity: SeatingCapicity? = driver?.getSeatingCapicity()
            return getAllSeatingCapacityForValue(seatingCapicity?.value ?: 4)
    }

    fun getSeatingCapacityById(seatingCapacityId: Long?): SeatingCapacity? {
        // A null id returns null without touching the database.
        if (seatingCapacityId == null) return null
        return MyRoomDatabase.instance.seatingCapacityDao()?.getSeatingCapacityById(seatingCapacityId)
    }

    fun allSeatingCapacity(): List<SeatingCapacity>? =
            MyRoomDatabase.instance.seatingCapacityDao()?.getAll()

    fun saveSeatingCapacityList(seatingCapacity: List<SeatingCapacity>): List<Long> {
        return MyRoomDatabase.instance.seatingCapacityDao()?.saveSeatingCapacityList(seatingCapacity)
            ?: ArrayList()
    }

    fun deleteAllSeatingCapacity() {
        MyRoomDatabase.instance.seatingCapacityDao()?.deleteAllSeatingCapacity()
    }

}
