/*
 * Stateless marker class; as a plain class, instances compare by identity.
 */
package com.belvito.christianiataxidriver.tour.tour_event_bus_models

class TourEndedTaxiMeterEventBusModel
