/*
 * Wraps a VLabStub and a specification path as a Runnable, so that loadProblemSpecification runs
 * wherever the Runnable is executed.
 */
package syrodor.vlab.stubs;

final class LoadSpecificationTask implements Runnable
{
    private VLabStub stub;
    private String specFile;
	 
    LoadSpecificationTask(VLabStub vlabStub, String specName)
    {
       stub = vlabStub;
       specFile = specName;
    }

    public final void run()
    {
        stub.loadProblemSpecification(specFile);
    }
}
