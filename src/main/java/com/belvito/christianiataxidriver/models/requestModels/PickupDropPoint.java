/*
 * Describes one stop in a fare request, which Gson writes out with keys such as FormatedAddress,
 * PointType and TripPointId. The constructor sets all six fields at once.
 * CalculateFareRequestModel creates one of these for each trip point, and the setters allow later
 * changes.
 */
package com.belvito.christianiataxidriver.models.requestModels;

import com.google.gson.annotations.SerializedName;

public class PickupDropPoint{

	@SerializedName("FormatedAddress")
	private String formatedAddress;

	/**
	 * Position of the stop in the route; setMultipleDelivery numbers its stops from 1.
	 */
	@SerializedName("SequenceNumber")
	private int sequenceNumber;

	/**
	 * Holds the int value of a PointType constant rather than the enum itself.
	 */
	@SerializedName("PointType")
	private int pointType;

	@SerializedName("Latitude")
	private double latitude;

	@SerializedName("Longitude")
	private double longitude;

	/**
	 * Boxed so a point without an id can carry null instead of 0.
	 */
	@SerializedName("TripPointId")
	private Integer tripPointId;

	/**
	 * Argument order is id, address, sequence, type, latitude, longitude; the two coordinates
	 * share a type, so swapping them still compiles.
	 */
	public PickupDropPoint(Integer tripPointId, String formatedAddress, int sequenceNumber, int pointType, double latitude, double longitude) {
		this.tripPointId = tripPointId;
		this.formatedAddress = formatedAddress;
		this.sequenceNumber = sequenceNumber;
		this.pointType = pointType;
		this.latitude = latitude;
		this.longitude = longitude;
	}

	public void setFormatedAddress(String formatedAddress){
		this.formatedAddress = formatedAddress;
	}

	public String getFormatedAddress(){
		return formatedAddress;
	}

	public void setSequenceNumber(int sequenceNumber){
		this.sequenceNumber = sequenceNumber;
	}

	public int getSequenceNumber(){
		return sequenceNumber;
	}

	public void setPointType(int pointType){
		this.pointType = pointType;
	}

	public int getPointType(){
		return pointType;
	}

	public void setLatitude(double latitude){
		this.latitude = latitude;
	}

	public double getLatitude(){
		return latitude;
	}

	public void setLongitude(double longitude){
		this.longitude = longitude;
	}

	public double getLongitude(){
		return longitude;
	}


	public Integer getTripPointId() {
		return tripPointId;
	}

	public void setTripPointId(Integer tripPointId) {
		this.tripPointId = tripPointId;
	}

	@Override
 	public String toString(){
		return 
			"PickupDropPoint{" +
			"tripPointId = '" + tripPointId + '\'' +
			"formatedAddress = '" + formatedAddress + '\'' + 
			",sequenceNumber = '" + sequenceNumber + '\'' + 
			",pointType = '" + pointType + '\'' + 
			",latitude = '" + latitude + '\'' + 
			",longitude = '" + longitude + '\'' + 
			"}";
		}
}
