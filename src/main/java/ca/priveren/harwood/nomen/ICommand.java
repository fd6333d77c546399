/*
 * Single no-argument, no-result action that callers invoke through execute.
 */
package ca.priveren.harwood.nomen;

public interface ICommand {
    
    public void execute();
}
