// Stand-in for B4X's DateUtils code module (outside code): every module names it as a field; no
// member of it is called.
package b4a.example;

public class dateutils {
}
