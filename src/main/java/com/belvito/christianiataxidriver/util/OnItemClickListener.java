/*
 * Callback that receives a selected SeatingCapacity together with its position in the list.
 */
package com.belvito.christianiataxidriver.util;

import com.belvito.christianiataxidriver.database.entities.room_entities.SeatingCapacity;

public interface OnItemClickListener {

    void onItemClick(SeatingCapacity seatingCapacity, int position);
}
