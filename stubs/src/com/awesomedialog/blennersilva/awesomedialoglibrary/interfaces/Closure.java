// Stand-in for AwesomeDialog (com.awesomedialog.blennersilva): the action run by a dialog button.
package com.awesomedialog.blennersilva.awesomedialoglibrary.interfaces;

public interface Closure {

    void exec();
}
