/*
 * Connection-failure exception whose only content is a message passed to
 * ConnectionNotFoundException.
 */
package networking;

import javax.microedition.io.ConnectionNotFoundException;

public class HttpRequestException extends ConnectionNotFoundException {
 	
    public HttpRequestException(String message){
        super(message); //przekazanie komunikatu do klasy bazowej
    }
}
