/*
 * Carries the data sent when a trip point is reached: position, meter reading, distance, date and
 * ids. Gson writes it out under the keys in the @SerializedName annotations. There is no explicit
 * constructor, so until a setter runs each field keeps its Java default of false, 0 or null.
 * toString prints every field, which helps when logging a request.
 */
package com.belvito.christianiataxidriver.models.requestModels.TripReachApi;

import com.google.gson.annotations.SerializedName;

public class TripPointReached{

	/**
	 * Gson serializes fields directly, so the odd getter name isIsManualReach does not change the
	 * IsManualReach key.
	 */
	@SerializedName("IsManualReach")
	private boolean isManualReach;

	/**
	 * A plain int code. Nothing here limits its range, so the caller must supply a value the
	 * receiving side accepts.
	 */
	@SerializedName("ReachedType")
	private int reachedType;

	/**
	 * Sent under the key VehLat; its pair, vehLng, is sent as VehLng.
	 */
	@SerializedName("VehLat")
	private double vehLat;

	@SerializedName("MeterReading")
	private double meterReading;

	@SerializedName("TourId")
	private int tourId;

	/**
	 * Declared long here, while PickupDropPoint keeps its TripPointId as a nullable Integer.
	 */
	@SerializedName("TripPointId")
	private long tripPointId;

	@SerializedName("VehLng")
	private double vehLng;

	@SerializedName("ReachedDistance")
	private int reachedDistance;

	/**
	 * Kept as a String, so the caller chooses the date format; null is sent if it is never set.
	 */
	@SerializedName("DateReached")
	private String dateReached;

	/**
	 * Defaults to 0 when setVehZoneId is never called.
	 */
	@SerializedName("VehZoneId")
	private int vehZoneId;

	public void setIsManualReach(boolean isManualReach){
		this.isManualReach = isManualReach;
	}

	public boolean isIsManualReach(){
		return isManualReach;
	}

	public void setReachedType(int reachedType){
		this.reachedType = reachedType;
	}

	public int getReachedType(){
		return reachedType;
	}

	public void setVehLat(double vehLat){
		this.vehLat = vehLat;
	}

	public double getVehLat(){
		return vehLat;
	}

	public void setMeterReading(double meterReading){
		this.meterReading = meterReading;
	}

	public double getMeterReading(){
		return meterReading;
	}

	public void setTourId(int tourId){
		this.tourId = tourId;
	}

	public int getTourId(){
		return tourId;
	}

	public void setTripPointId(long tripPointId){
		this.tripPointId = tripPointId;
	}

	public long getTripPointId(){
		return tripPointId;
	}

	public void setVehLng(double vehLng){
		this.vehLng = vehLng;
	}

	public double getVehLng(){
		return vehLng;
	}

	public void setReachedDistance(int reachedDistance){
		this.reachedDistance = reachedDistance;
	}

	public int getReachedDistance(){
		return reachedDistance;
	}

	public void setDateReached(String dateReached){
		this.dateReached = dateReached;
	}

	public String getDateReached(){
		return dateReached;
	}

	public void setVehZoneId(int vehZoneId){
		this.vehZoneId = vehZoneId;
	}

	public int getVehZoneId(){
		return vehZoneId;
	}

	@Override
 	public String toString(){
		return 
			"TripPointReached{" +
			"isManualReach = '" + isManualReach + '\'' + 
			",reachedType = '" + reachedType + '\'' + 
			",vehLat = '" + vehLat + '\'' + 
			",meterReading = '" + meterReading + '\'' + 
			",tourId = '" + tourId + '\'' + 
			",tripPointId = '" + tripPointId + '\'' + 
			",vehLng = '" + vehLng + '\'' + 
			",reachedDistance = '" + reachedDistance + '\'' + 
			",dateReached = '" + dateReached + '\'' + 
			",vehZoneId = '" + vehZoneId + '\'' + 
			"}";
		}
}
