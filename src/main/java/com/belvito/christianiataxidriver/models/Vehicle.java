/*
 * Groups a device unique id, a registration number, LoyvehaverNumber and a vehicle id as public
 * fields. They can be set directly or through the four-argument constructor.
 */
package com.belvito.christianiataxidriver.models;

public class Vehicle {

    public String DeviceUniqueId;
    public String RegistrationNumber;
    public String LoyvehaverNumber;
    public int VehicleId;
    /**
     * Leaves every String field null and VehicleId at 0.
     */
    public Vehicle() {

    }
    public Vehicle(String DeviceUniqueId, String RegistrationNUmber, String LoyvehaverNumber, int VehicleId) {
        this.DeviceUniqueId = DeviceUniqueId;
        this.RegistrationNumber = RegistrationNUmber;
        this.VehicleId = VehicleId;
        this.LoyvehaverNumber = LoyvehaverNumber;
    }

}
