/*
 * Carries the recorded figures of one shift as a mutable bean: identifiers, times, distances,
 * counts, many numeric totals and some string fields. Every field has a matching public getter and
 * setter that only read or replace it, with no checks, conversions or derived values, so the
 * object holds exactly what its filler put in. The fields are package-private and the class
 * declares no constructor. Code outside the package therefore creates an instance through the
 * implicit no-argument constructor and fills it through the setters.
 */
package com.belvito.christianiataxidriver.models;

public class ShiftDetailModel {
    /**
     * ShiftId is the only Long field, while VehicleShiftId and DriverId are Integer, so copying an
     * ID between them needs an explicit conversion; a value above 2147483647 fits only in ShiftId.
     */
    Long ShiftId;
    /**
     * StartTime, EndTime and TotalTime are kept as strings and nothing here parses them, so their
     * format is whatever the filler supplied, and comparing or subtracting times requires the
     * caller to parse them first.
     */
    String StartTime;
    String VehicleRegistrationNo;
    String VehicelBusinessNumber;
    String EndTime;
    Integer VehicleShiftId;
    Integer UnitNo;
    /**
     * TotalDistance and the other distance fields, plus TotalAmount, are Double, while most
     * amounts are Integer; an Integer field holds whole numbers only, so a fractional value must
     * be rounded or truncated before it is set.
     */
    Double TotalDistance;
    /**
     * Every numeric field is boxed, so a figure that was never set reads as null rather than 0; an
     * expression such as int sum = getCashSales() + getVat() auto-unboxes both values and throws
     * NullPointerException if either is null.
     */
    Integer CashInklm;
    Integer CreditInklm;
    String TotalTime;
    Double TaxiTrafficKm;
    Double PaidMileage;
    Integer Tours;
    Double TotalKM;
    Double TaxiKM;
    Double TotalAmount;
    Integer Extras;
    Integer CashSales;
    Integer Vat;
    Integer CreditSales;
    Integer Terminal;
    Integer PTDepartmentTours;
    Integer CreditCardPayment;
    Integer Suplementary;
    Integer AddtionalTotal;
    Integer BadDebts;
    Integer SalaryBasis;
    Integer NotPayBasis;
    Integer SalaryBasis1;
    Integer SalaryBasisEKSVAT;
    Integer ProcurementEksBom;
    /**
     * totalRetracted, countedBoxstart, tipsCashReplaced and totalBoxEnds start with a lower-case
     * letter, unlike their neighbours, but their accessors are capitalized like the rest (for
     * example getTotalRetracted), so callers see no difference.
     */
    Integer totalRetracted;
    Integer ExcessCash;
    Integer DeductibleCredit;
    Integer TipsCash;
    Integer TipCredit;
    Integer DriverExpenses;
    Integer CashWithdrawls;
    Integer TotalCredit;
    Integer CashSettlement;
    /**
     * Total is only stored, never computed from the sales, credit or expense fields, so it can
     * disagree with them if they are set separately.
     */
    Integer Total;
    Integer VatGrossNetVatKr;
    Integer RunEksVat;
    Integer RetractedMilEksVat;
    Integer RetractedBetMilEksVat;
    Integer RetractedTimeEksVat;
    Integer BreakTime;
    Integer LoggedTime;
    Integer PaidTime;
    Integer CashierReconciliation;
    Integer countedBoxstart;
    Integer NetCashReplaced;
    Integer tipsCashReplaced;
    Integer totalBoxEnds;
    Integer CountedBoxEnds;
    /**
     * Differential is likewise only stored and is not derived from countedBoxstart, totalBoxEnds
     * or CountedBoxEnds, so updating a box count leaves it unchanged.
     */
    Integer Differential;
    /**
     * MTKB, MTME300, MTPR200, TaksamKonst and TaxiMeterInstallationDate are plain strings passed
     * through untouched; an empty string and null are kept as distinct values.
     */
    String MTKB;
    String MTME300;
    String MTPR200;
    String TaksamKonst;
    String TaxiMeterInstallationDate;
    /**
     * DriverId here is an Integer and may be null, unlike the primitive int DriverId in TakeTrip,
     * which reads as 0 when unset.
     */
    Integer DriverId;
    Integer TaxiMetersType;
    Integer CashDriverExpenses;

    /**
     * The accessors for CausingtheDiffernece come before the field, which Java resolves regardless
     * of order; callers must use the accessor names with exactly this spelling.
     */
    public Integer getCausingtheDiffernece() {
        return CausingtheDiffernece;
    }

    public void setCausingtheDiffernece(Integer causingtheDiffernece) {
        CausingtheDiffernece = causingtheDiffernece;
    }

    Integer CausingtheDiffernece;
    /**
     * Returns the stored Long, or null if setShiftId was never called. Using == on two Long
     * objects compares references and is reliable only for values inside the -128 to 127 cache
     * (two boxed values of 1000 can differ under ==), so compare IDs with equals.
     */
    public Long getShiftId() {
        return ShiftId;
    }

    /**
     * Like every setter in this class, it stores its argument as given, including null, which puts
     * the field back into the unset state.
     */
    public void setShiftId(Long shiftId) {
        ShiftId = shiftId;
    }

    public String getVehicleRegistrationNo() {
        return VehicleRegistrationNo;
    }

    public void setVehicleRegistrationNo(String vehicleRegistrationNo) {
        VehicleRegistrationNo = vehicleRegistrationNo;
    }

    public String getVehicelBusinessNumber() {
        return VehicelBusinessNumber;
    }

    public void setVehicelBusinessNumber(String vehicelBusinessNumber) {
        VehicelBusinessNumber = vehicelBusinessNumber;
    }

    public Integer getDriverId() {
        return DriverId;
    }

    public void setDriverId(Integer driverId) {
        DriverId = driverId;
    }

    public Integer getTaxiMetersType() {
        return TaxiMetersType;
    }

    /**
     * TaxiMetersType is an Integer with no constants or range check here, so any int value, or
     * null, is accepted.
     */
    public void setTaxiMetersType(Integer taxiMetersType) {
        TaxiMetersType = taxiMetersType;
    }

    public Integer getUnitNo() {
        return UnitNo;
    }

    public void setUnitNo(Integer unitNo) {
        UnitNo = unitNo;
    }

    public String getMTKB() {
        return MTKB;
    }

    public void setMTKB(String MTKB) {
        this.MTKB = MTKB;
    }

    public String getMTME300() {
        return MTME300;
    }

    public void setMTME300(String MTME300) {
        this.MTME300 = MTME300;
    }

    public String getMTPR200() {
        return MTPR200;
    }

    public void setMTPR200(String MTPR200) {
        this.MTPR200 = MTPR200;
    }

    public String getTaksamKonst() {
        return TaksamKonst;
    }

    public void setTaksamKonst(String taksamKonst) {
        TaksamKonst = taksamKonst;
    }

    public String getTaxiMeterInstallationDate() {
        return TaxiMeterInstallationDate;
    }

    public void setTaxiMeterInstallationDate(String taxiMeterInstallationDate) {
        TaxiMeterInstallationDate = taxiMeterInstallationDate;
    }

    public String getStartTime() {
        return StartTime;
    }

    public void setStartTime(String startTime) {
        StartTime = startTime;
    }

    public String getEndTime() {
        return EndTime;
    }

    public void setEndTime(String endTime) {
        EndTime = endTime;
    }

    public Double getTotalDistance() {
        return TotalDistance;
    }

    public void setTotalDistance(Double totalDistance) {
        TotalDistance = totalDistance;
    }

    public String getTotalTime() {
        return TotalTime;
    }

    public void setTotalTime(String totalTime) {
        TotalTime = totalTime;
    }

    public Double getTaxiTrafficKm() {
        return TaxiTrafficKm;
    }

    public void setTaxiTrafficKm(Double taxiTrafficKm) {
        TaxiTrafficKm = taxiTrafficKm;
    }

    public Double getPaidMileage() {
        return PaidMileage;
    }

    public void setPaidMileage(Double paidMileage) {
        PaidMileage = paidMileage;
    }

    public Integer getTours() {
        return Tours;
    }

    public void setTours(Integer tours) {
        Tours = tours;
    }

    public Integer getVehicleShiftId() {
        return VehicleShiftId;
    }

    public void setVehicleShiftId(Integer vehicleShiftId) {
        VehicleShiftId = vehicleShiftId;
    }

    /**
     * TotalKM and TotalDistance are independent fields, so setting one does not update the other,
     * and the two can hold different numbers for the same shift.
     */
    public Double getTotalKM() {
        return TotalKM;
    }

    public void setTotalKM(Double totalKM) {
        TotalKM = totalKM;
    }

    public Double getTaxiKM() {
        return TaxiKM;
    }

    public void setTaxiKM(Double taxiKM) {
        TaxiKM = taxiKM;
    }

    /**
     * Returns a Double, so adding several amounts can show binary rounding; for example 0.1 + 0.2
     * gives 0.30000000000000004, so round before displaying or comparing for equality.
     */
    public Double getTotalAmount() {
        return TotalAmount;
    }

    public void setTotalAmount(Double totalAmount) {
        TotalAmount = totalAmount;
    }

    public Integer getExtras() {
        return Extras;
    }

    public void setExtras(Integer extras) {
        Extras = extras;
    }

    public Integer getCashSales() {
        return CashSales;
    }

    public void setCashSales(Integer cashSales) {
        CashSales = cashSales;
    }

    public Integer getVat() {
        return Vat;
    }

    public void setVat(Integer vat) {
        Vat = vat;
    }

    public Integer getCreditSales() {
        return CreditSales;
    }

    public void setCreditSales(Integer creditSales) {
        CreditSales = creditSales;
    }

    public Integer getTerminal() {
        return Terminal;
    }

    public void setTerminal(Integer terminal) {
        Terminal = terminal;
    }

    public Integer getPTDepartmentTours() {
        return PTDepartmentTours;
    }

    public void setPTDepartmentTours(Integer PTDepartmentTours) {
        this.PTDepartmentTours = PTDepartmentTours;
    }

    public Integer getCreditCardPayment() {
        return CreditCardPayment;
    }

    public void setCreditCardPayment(Integer creditCardPayment) {
        CreditCardPayment = creditCardPayment;
    }

    public Integer getSuplementary() {
        return Suplementary;
    }

    public void setSuplementary(Integer suplementary) {
        Suplementary = suplementary;
    }

    public Integer getAddtionalTotal() {
        return AddtionalTotal;
    }

    public void setAddtionalTotal(Integer addtionalTotal) {
        AddtionalTotal = addtionalTotal;
    }

    public Integer getCashInklm() {
        return CashInklm;
    }

    public void setCashInklm(Integer cashInklm) {
        CashInklm = cashInklm;
    }

    public Integer getCreditInklm() {
        return CreditInklm;
    }

    public void setCreditInklm(Integer creditInklm) {
        CreditInklm = creditInklm;
    }

    public Integer getBadDebts() {
        return BadDebts;
    }

    public void setBadDebts(Integer badDebts) {
        BadDebts = badDebts;
    }

    public Integer getSalaryBasis() {
        return SalaryBasis;
    }

    public void setSalaryBasis(Integer salaryBasis) {
        SalaryBasis = salaryBasis;
    }

    public Integer getNotPayBasis() {
        return NotPayBasis;
    }

    public void setNotPayBasis(Integer notPayBasis) {
        NotPayBasis = notPayBasis;
    }

    public Integer getSalaryBasis1() {
        return SalaryBasis1;
    }

    public void setSalaryBasis1(Integer salaryBasis1) {
        SalaryBasis1 = salaryBasis1;
    }

    public Integer getSalaryBasisEKSVAT() {
        return SalaryBasisEKSVAT;
    }

    public void setSalaryBasisEKSVAT(Integer salaryBasisEKSVAT) {
        SalaryBasisEKSVAT = salaryBasisEKSVAT;
    }

    public Integer getProcurementEksBom() {
        return ProcurementEksBom;
    }

    public void setProcurementEksBom(Integer procurementEksBom) {
        ProcurementEksBom = procurementEksBom;
    }

    public Integer getTotalRetracted() {
        return totalRetracted;
    }

    public void setTotalRetracted(Integer totalRetracted) {
        this.totalRetracted = totalRetracted;
    }

    public Integer getExcessCash() {
        return ExcessCash;
    }

    public void setExcessCash(Integer excessCash) {
        ExcessCash = excessCash;
    }

    public Integer getDeductibleCredit() {
        return DeductibleCredit;
    }

    public void setDeductibleCredit(Integer deductibleCredit) {
        DeductibleCredit = deductibleCredit;
    }

    public Integer getTipsCash() {
        return TipsCash;
    }

    public void setTipsCash(Integer tipsCash) {
        TipsCash = tipsCash;
    }

    public Integer getTipCredit() {
        return TipCredit;
    }

    public void setTipCredit(Integer tipCredit) {
        TipCredit = tipCredit;
    }

    public Integer getDriverExpenses() {
        return DriverExpenses;
    }

    public void setDriverExpenses(Integer driverExpenses) {
        DriverExpenses = driverExpenses;
    }

    public Integer getCashWithdrawls() {
        return CashWithdrawls;
    }

    public void setCashWithdrawls(Integer cashWithdrawls) {
        CashWithdrawls = cashWithdrawls;
    }

    public Integer getTotalCredit() {
        return TotalCredit;
    }

    public void setTotalCredit(Integer totalCredit) {
        TotalCredit = totalCredit;
    }

    public Integer getCashSettlement() {
        return CashSettlement;
    }

    public void setCashSettlement(Integer cashSettlement) {
        CashSettlement = cashSettlement;
    }

    public Integer getTotal() {
        return Total;
    }

    public void setTotal(Integer total) {
        Total = total;
    }

    public Integer getVatGrossNetVatKr() {
        return VatGrossNetVatKr;
    }

    public void setVatGrossNetVatKr(Integer vatGrossNetVatKr) {
        VatGrossNetVatKr = vatGrossNetVatKr;
    }

    public Integer getRunEksVat() {
        return RunEksVat;
    }

    public void setRunEksVat(Integer runEksVat) {
        RunEksVat = runEksVat;
    }

    public Integer getRetractedMilEksVat() {
        return RetractedMilEksVat;
    }

    public void setRetractedMilEksVat(Integer retractedMilEksVat) {
        RetractedMilEksVat = retractedMilEksVat;
    }

    public Integer getRetractedBetMilEksVat() {
        return RetractedBetMilEksVat;
    }

    public void setRetractedBetMilEksVat(Integer retractedBetMilEksVat) {
        RetractedBetMilEksVat = retractedBetMilEksVat;
    }

    public Integer getRetractedTimeEksVat() {
        return RetractedTimeEksVat;
    }

    public void setRetractedTimeEksVat(Integer retractedTimeEksVat) {
        RetractedTimeEksVat = retractedTimeEksVat;
    }

    public Integer getBreakTime() {
        return BreakTime;
    }

    public void setBreakTime(Integer breakTime) {
        BreakTime = breakTime;
    }

    public Integer getLoggedTime() {
        return LoggedTime;
    }

    public void setLoggedTime(Integer loggedTime) {
        LoggedTime = loggedTime;
    }

    public Integer getPaidTime() {
        return PaidTime;
    }

    public void setPaidTime(Integer paidTime) {
        PaidTime = paidTime;
    }

    public Integer getCashierReconciliation() {
        return CashierReconciliation;
    }

    public void setCashierReconciliation(Integer cashierReconciliation) {
        CashierReconciliation = cashierReconciliation;
    }

    public Integer getCountedBoxstart() {
        return countedBoxstart;
    }

    public void setCountedBoxstart(Integer countedBoxstart) {
        this.countedBoxstart = countedBoxstart;
    }

    /**
     * CashDriverExpenses and DriverExpenses are separate fields, and neither setter changes the
     * other.
     */
    public Integer getCashDriverExpenses() {
        return CashDriverExpenses;
    }

    public void setCashDriverExpenses(Integer cashDriverExpenses) {
        CashDriverExpenses = cashDriverExpenses;
    }

    public Integer getNetCashReplaced() {
        return NetCashReplaced;
    }

    public void setNetCashReplaced(Integer netCashReplaced) {
        NetCashReplaced = netCashReplaced;
    }

    public Integer getTipsCashReplaced() {
        return tipsCashReplaced;
    }

    public void setTipsCashReplaced(Integer tipsCashReplaced) {
        this.tipsCashReplaced = tipsCashReplaced;
    }

    public Integer getTotalBoxEnds() {
        return totalBoxEnds;
    }

    public void setTotalBoxEnds(Integer totalBoxEnds) {
        this.totalBoxEnds = totalBoxEnds;
    }

    public Integer getCountedBoxEnds() {
        return CountedBoxEnds;
    }

    public void setCountedBoxEnds(Integer countedBoxEnds) {
        CountedBoxEnds = countedBoxEnds;
    }

    public Integer getDifferential() {
        return Differential;
    }

    public void setDifferential(Integer differential) {
        Differential = differential;
    }
}
