/*
 * Mutable driver record holding a nullable database key, integer ids that tie it to a supervisor,
 * a bank and a garage, integer counters and per-category figures, a decimal distance and three
 * text fields. It has no logic: values come in through the full constructor, or through the
 * no-argument one plus the setters.
 */
package br.com.valrolio.mobilecomm.mymobilecomm.model;

public class Motorista {

    /**
     * Besides the three strings, this is the only field that can be null; the no-argument
     * constructor leaves it null and every number at zero.
     */
    private Long idInterno;

    /**
     * Event carries an int MotoristaId field of the same name, but nothing here links the two
     * classes.
     */
    private int MotoristaId;
    private String NomeMotorista;
    private int eficiencia;
    private int totalEventos;
    /**
     * SupervisorID, BancoId and GaragemId are plain ints, not object references, so no lookup or
     * check happens when they are set.
     */
    private int SupervisorID;
    /**
     * The five figures speed, rpm, acc, breack and time are stored as given, with no range or sum
     * checked against totalEventos.
     */
    private int speed;
    private int rpm;
    private int acc;
    private int breack;
    private int time;
    private int BancoId;
    private int GaragemId;
    /**
     * This is the only fractional field; because it is a double, summing many values can carry
     * rounding error.
     */
    private double Distancia;
    private String NumeroFuncionario;
    /**
     * This is a copy of a garage name stored beside GaragemId, and nothing updates it when a
     * Garagem's Nome changes.
     */
    private String NomeGaragem;

    /**
     * The sixteen parameters follow field declaration order; several adjacent ones are ints, so
     * swapped arguments compile without error.
     */
    public Motorista(Long idInterno, int MotoristaId, String NomeMotorista,
                     int eficiencia, int totalEventos, int SupervisorID, int speed, int rpm, int acc,
                     int breack, int time, int BancoId, int GaragemId, double Distancia,
                     String NumeroFuncionario, String NomeGaragem) {
        this.idInterno = idInterno;
        this.MotoristaId = MotoristaId;
        this.NomeMotorista = NomeMotorista;
        this.eficiencia = eficiencia;
        this.totalEventos = totalEventos;
        this.SupervisorID = SupervisorID;
        this.speed = speed;
        this.rpm = rpm;
        this.acc = acc;
        this.breack = breack;
        this.time = time;
        this.BancoId = BancoId;
        this.GaragemId = GaragemId;
        this.Distancia = Distancia;
        this.NumeroFuncionario = NumeroFuncionario;
        this.NomeGaragem = NomeGaragem;
    }

    public Motorista() {
    }

    public Long getIdInterno() {
        return this.idInterno;
    }

    public void setIdInterno(Long idInterno) {
        this.idInterno = idInterno;
    }

    public int getMotoristaId() {
        return this.MotoristaId;
    }

    public void setMotoristaId(int MotoristaId) {
        this.MotoristaId = MotoristaId;
    }

    public String getNomeMotorista() {
        return this.NomeMotorista;
    }

    public void setNomeMotorista(String NomeMotorista) {
        this.NomeMotorista = NomeMotorista;
    }

    public int getEficiencia() {
        return this.eficiencia;
    }

    public void setEficiencia(int eficiencia) {
        this.eficiencia = eficiencia;
    }

    public int getTotalEventos() {
        return this.totalEventos;
    }

    public void setTotalEventos(int totalEventos) {
        this.totalEventos = totalEventos;
    }

    public int getSupervisorID() {
        return this.SupervisorID;
    }

    public void setSupervisorID(int SupervisorID) {
        this.SupervisorID = SupervisorID;
    }

    public int getSpeed() {
        return this.speed;
    }

    public void setSpeed(int speed) {
        this.speed = speed;
    }

    public int getRpm() {
        return this.rpm;
    }

    public void setRpm(int rpm) {
        this.rpm = rpm;
    }

    public int getAcc() {
        return this.acc;
    }

    public void setAcc(int acc) {
        this.acc = acc;
    }

    public int getBreack() {
        return this.breack;
    }

    public void setBreack(int breack) {
        this.breack = breack;
    }

    public int getTime() {
        return this.time;
    }

    public void setTime(int time) {
        this.time = time;
    }

    public int getBancoId() {
        return this.BancoId;
    }

    public void setBancoId(int BancoId) {
        this.BancoId = BancoId;
    }

    public int getGaragemId() {
        return this.GaragemId;
    }

    public void setGaragemId(int GaragemId) {
        this.GaragemId = GaragemId;
    }

    public double getDistancia() {
        return this.Distancia;
    }

    public void setDistancia(double Distancia) {
        this.Distancia = Distancia;
    }

    public String getNumeroFuncionario() {
        return this.NumeroFuncionario;
    }

    public void setNumeroFuncionario(String NumeroFuncionario) {
        this.NumeroFuncionario = NumeroFuncionario;
    }

    public String getNomeGaragem() {
        return this.NomeGaragem;
    }

    public void setNomeGaragem(String NomeGaragem) {
        this.NomeGaragem = NomeGaragem;
    }
}
