/*
 * Plain mutable holder for one supervisor record: an internal Long row key, a supervisor number, a
 * name and eight further int values. SupervisorDao maps each field to a column of the SUPERVISOR
 * table, builds new instances through the eleven-argument constructor when reading rows, and
 * refills existing ones through the setters.
 */
package br.com.valrolio.mobilecomm.mymobilecomm.model;

public class Supervisor {
    /**
     * Stays null until the row is inserted, when SupervisorDao.updateKeyAfterInsert stores the
     * generated row id here; SupervisorDao.hasKey treats null as having no key yet.
     */
    private Long idInterno; // reg. Interno da tabela
    private int SupervisorID; // id do Supervisor
    private String nome; // Nome Completo
    private int eficiencia;
    private int totalEventos;
    private int speed;
    private int time;
    private int rpm;
    private int acc;
    private int breack;
    private int quantidadeMotoristas;

    /**
     * Parameter order matches the column order SupervisorDao.readEntity passes, idInterno first
     * and quantidadeMotoristas last, so reordering these int parameters would silently swap values
     * read from the cursor.
     */
    public Supervisor(Long idInterno, int SupervisorID, String nome, int eficiencia,
            int totalEventos, int speed, int time, int rpm, int acc, int breack,
            int quantidadeMotoristas) {
        this.idInterno = idInterno;
        this.SupervisorID = SupervisorID;
        this.nome = nome;
        this.eficiencia = eficiencia;
        this.totalEventos = totalEventos;
        this.speed = speed;
        this.time = time;
        this.rpm = rpm;
        this.acc = acc;
        this.breack = breack;
        this.quantidadeMotoristas = quantidadeMotoristas;
    }

    /**
     * Leaves idInterno and nome null and every int at zero, which the in-place readEntity overload
     * of SupervisorDao then overwrites from a cursor.
     */
    public Supervisor() {
    }

    public Long getIdInterno() {
        return idInterno;
    }

    public void setIdInterno(Long idInterno) {
        this.idInterno = idInterno;
    }

    public int getSupervisorID() {
        return SupervisorID;
    }

    public void setSupervisorID(int SupervisorID) {
        this.SupervisorID = SupervisorID;
    }

    public String getNome() {
        return nome;
    }

    public void setNome(String nome) {
        this.nome = nome;
    }

    public int getEficiencia() {
        return eficiencia;
    }

    public void setEficiencia(int eficiencia) {
        this.eficiencia = eficiencia;
    }

    public int getTotalEventos() {
        return totalEventos;
    }

    public void setTotalEventos(int totalEventos) {
        this.totalEventos = totalEventos;
    }

    public int getSpeed() {
        return speed;
    }

    public void setSpeed(int speed) {
        this.speed = speed;
    }

    public int getTime() {
        return time;
    }

    public void setTime(int time) {
        this.time = time;
    }

    public int getRpm() {
        return rpm;
    }

    public void setRpm(int rpm) {
        this.rpm = rpm;
    }

    public int getAcc() {
        return acc;
    }

    public void setAcc(int acc) {
        this.acc = acc;
    }

    public int getBreack() {
        return breack;
    }

    public void setBreack(int breack) {
        this.breack = breack;
    }

    public int getQuantidadeMotoristas() {
        return quantidadeMotoristas;
    }

    public void setQuantidadeMotoristas(int quantidadeMotoristas) {
        this.quantidadeMotoristas = quantidadeMotoristas;
    }

}
